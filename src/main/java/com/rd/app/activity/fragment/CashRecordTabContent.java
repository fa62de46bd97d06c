/*
 * Lists cash records in a pull-to-refresh list, one page per request. Setup only builds the
 * adapter and gestures; no request goes out until a pull or an outside call to the public
 * callHttp. refresh sets page to 1 and loadMore adds one, and each then calls callHttp. The reply
 * is parsed with Gson into mCashList, which was handed to the adapter, and the adapter is then
 * notified.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.CashRecordAdapter;
import com.rd.app.bean.r.RCashRecordBean;
import com.rd.app.bean.s.SRecordBean;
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

public class CashRecordTabContent extends BasicFragment<Include_pull_listview> {

	private CashRecordAdapter mAdapter;
	private List<RCashRecordBean> mCashList = new ArrayList<RCashRecordBean>();
	private int page = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// No first load here, unlike setups that call callHttp right away; the list stays empty
		// until a pull or an outside callHttp.
		initView();
	}

	/**
	 * Must run only after onActivityCreated, since the view holder is read here and the reply
	 * handler notifies mAdapter, which initView creates.
	 */
	public void callHttp() {
		SRecordBean sBean = new SRecordBean();
		sBean.setPage(page);
		NetUtils.send("account/cashLogList.html", sBean,
				new EasyRequset(getActivity(), getViewHolder().pl_listview) {
					@Override
					protected void onData(JSONObject data) throws JSONException {

						JSONArray array = data.getJSONArray("cash_log_list");
						// Page 1 clears the old rows before appending, so a refresh replaces them.
						// The toast fires only when the first page is empty; an empty later page is
						// asked for again by the next pull up.
						if (page == 1) {
							mCashList.clear();
							if (array.length() == 0) {
								AppTools.toast(getString(R.string.no_data));
							}
						} else if (array.length() == 0) {
							// Example: page is 3 and the server returns no rows, so page drops to
							// 2 and the list keeps its current rows.
							page--;
						}
						Gson gson = new Gson();
						List<RCashRecordBean> list = new ArrayList<RCashRecordBean>();
						for (int i = 0; i < array.length(); i++) {
							RCashRecordBean record = gson.fromJson(array.get(i).toString(), RCashRecordBean.class);
							list.add(record);
						}
						// Rows are gathered in a separate list first and then added together, so
						// the adapter sees one change.
						mCashList.addAll(list);
						mAdapter.notifyDataSetChanged();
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

		mAdapter = new CashRecordAdapter(getActivity(), mCashList);
		getViewHolder().pl_listview.setAdapter(mAdapter);
		getViewHolder().pl_listview.setMode(Mode.BOTH);
		getViewHolder().pl_listview.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadMore();
			}
		});
	}

	/**
	 * Resetting to 1 makes the reply clear mCashList before adding, so this reload replaces rather
	 * than duplicates.
	 */
	private void refresh() {
		page = 1;
		callHttp();
	}

	private void loadMore() {
		page++;
		callHttp();
	}
}
