/*
 * Shows a pull-to-refresh list of saleable bonds loaded page by page from the server. Pull down
 * sets page to 1 and pull up advances it; both then call callHttp. Its reply handler parses each
 * bond with Gson, empties mTransferList only for page 1, appends the new rows and hands the two
 * rate bounds from the reply to the adapter. When the static isResume flag is true, onResume
 * reloads from page 1.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.CanTransferAdapter;
import com.rd.app.bean.r.RMyTransferBean;
import com.rd.app.bean.s.SCanTransferBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;
import library.PullToRefreshBase.Mode;
import library.PullToRefreshBase.OnRefreshListener2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CanTranferTabContent extends BasicFragment<Include_pull_listview> {

	private CanTransferAdapter mAdapter;
	/** 可转让债权列表 **/
	private List<RMyTransferBean> mTransferList = new ArrayList<RMyTransferBean>();
	/**
	 * Page number sent with the next request. Gestures move it, and a failed request moves it
	 * back.
	 */
	private int page = 1;
	/**
	 * Static, so every instance reads the same flag; while it is true, each onResume of any
	 * instance reloads page 1.
	 */
	public static boolean isResume = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must run first: the reply handler calls mAdapter, which is null until initView
		// builds it.
		initView();
		callHttp();
	}

	private void callHttp() {
		SCanTransferBean sBean = new SCanTransferBean();
		sBean.setPage(page);
		NetUtils.send("bond/saleableBondList.html", sBean,
				new EasyRequset(getActivity(), viewHolder.pl_listview) {
					@Override
					protected void onData(JSONObject data) throws JSONException {

						// getDouble throws if either rate is absent, before the list is touched,
						// so such a reply changes no rows.
						double bond_apr_h = data.getDouble("bond_apr_h");
						double bond_apr_l = data.getDouble("bond_apr_l");
						Gson g = new Gson();
						JSONArray array = data.getJSONArray("saleable_bond_list");
						List<RMyTransferBean> list = new ArrayList<RMyTransferBean>();
						for (int i = 0; i < array.length(); i++) {
							RMyTransferBean bond = g.fromJson(array.get(i).toString(), RMyTransferBean.class);

							list.add(bond);
						}
						// Page 1 replaces the rows; any later page only appends, even when it
						// brings none.
						if (page == 1) {
							mTransferList.clear();
							if (list.size() == 0) {
								AppTools.toast(getString(R.string.no_data));
							}
						}
						mTransferList.addAll(list);
						mAdapter.notifyDataSetChanged(bond_apr_h, bond_apr_l);
					}

					@Override
					protected void onFailed() {
						// The next pull up asks for the failed page again.
						if (page > 1) {
							page--;
						}
					}
				});
	}

	private void initView() {

		mAdapter = new CanTransferAdapter(getActivity(), mTransferList);
		viewHolder.pl_listview.setAdapter(mAdapter);
		viewHolder.pl_listview.setMode(Mode.BOTH);
		viewHolder.pl_listview.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				callHttp();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// With page at 2, a pull up asks for page 3; if that fails, onFailed returns page
				// to 2.
				page++;
				callHttp();
			}
		});
	}

	/**
	 * Replaces every row with the caller's list and rates without touching page, so the next pull
	 * up still counts from the last fetched page.
	 */
	public void notifyDataSetChanged(List<RMyTransferBean> list, double bond_apr_h, double bond_apr_l) {
		mTransferList.clear();
		mTransferList.addAll(list);
		mAdapter.notifyDataSetChanged(bond_apr_h, bond_apr_l);
	}

	@Override
	public void onResume() {
		super.onResume();
		// With the flag false, resuming keeps the rows already shown and sends no request.
		if (isResume) {
			page = 1;
			callHttp();
		}
	}
}
