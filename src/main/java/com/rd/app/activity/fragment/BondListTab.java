/*
 * A paged list of bonds, ten per page, with pull-down to refresh and pull-up to load more. The
 * page field holds the page to request. requestHttp sends it to bond/bondList.html, parses
 * bond_list with Gson, and either replaces or appends to mData, the list the adapter also holds.
 * Tapping an item opens BondDetailAct with that bond's id and uuid when logged in, and otherwise
 * shows a hint dialog. onResume reloads the first page once after BondDetailFrag sets isBuyBond.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.BondListAdapter;
import com.rd.app.activity.BondDetailAct;
import com.rd.app.bean.r.RBondBena;
import com.rd.app.bean.s.SInvestList;
import com.rd.app.custom.MyApplication;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.dljr.viewholder.Include_pull_listview;
import com.rd.framework.activity.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BondListTab extends BasicFragment<Include_pull_listview> {

	private BondListAdapter mAdapter;
	/**
	 * The same list instance is passed to the adapter. It is only changed in place and then
	 * notified, never reassigned.
	 */
	private List<RBondBena> mData = new ArrayList<RBondBena>();
	private Dialog dialog;
	/**
	 * 1-based page number of the most recent request.
	 */
	private int page = 1;
	/**
	 * Added to rl_parent only when a first-page load returns no rows.
	 */
	private View emptyView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		emptyView = dia.getEmptyView(getActivity(), "");
	}

	public void requestHttp() {
		SInvestList requestBean = new SInvestList();
		requestBean.setPage(page);
		requestBean.setPagesize(10);
		NetUtils.send("bond/bondList.html", requestBean, new EasyRequset(
				getActivity(), getViewHolder().pl_listview) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				JSONArray array = data.getJSONArray("bond_list");
				AppTools.closePullBottomRefresh(getViewHolder().pl_listview,
						10, data.getInt("page"), data.getInt("page_total"));
				Gson mGson = new Gson();
				List<RBondBena> list = new ArrayList<RBondBena>();
				for (int i = 0; i < array.length(); i++) {
					RBondBena bean = mGson.fromJson(array.get(i).toString(),
							RBondBena.class);
					list.add(bean);
				}
				// A first page, whether reported by the server or tracked locally, replaces the
				// list. Later pages append.
				if (data.optInt("page") == 1) {
					mData.clear();
				}
				if (page == 1) {
					mData.clear();
					// The empty view is removed before it is added back, so repeated empty
					// refreshes never add it twice, and a refresh that returns rows clears it.
					viewHolder.rl_parent.removeView(emptyView);
					if (list.size() == 0) {
						viewHolder.rl_parent.addView(emptyView);
						viewHolder.rl_parent.setGravity(Gravity.CENTER);
					}
				}
				mData.addAll(list);
				mAdapter.notifyDataSetChanged();
			}

			@Override
			protected void onFailed() {
				// The next pull up asks for the failed page again.
				if (page > 1) {
					// The guard keeps page at 1 or more when the first page fails.
					page--;
				}
			}
		});
	}

	private void initView() {
		mAdapter = new BondListAdapter(getActivity(), mData);
		getViewHolder().pl_listview.setAdapter(mAdapter);
		getViewHolder().pl_listview
				.setMode(PullToRefreshBase.Mode.BOTH);
		getViewHolder().pl_listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						page = 1;
						requestHttp();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// page is incremented before the request, and onFailed reverses this if
						// the load fails.
						page++;
						requestHttp();
					}

				});
		getViewHolder().pl_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			if (MyApplication.getInstance().isLoggedIn) {
				Intent in = new Intent();
				// List positions are offset by one from mData, so tapping position 1 opens mData
				// index 0.
				in.putExtra("id", mData.get(position-1).getId());
				in.putExtra("uuid", mData.get(position-1).getUuid());
				ActivityUtils.push(getActivity(), BondDetailAct.class, in);
			} else {
				dialog = dia.getHintDialog(getActivity());
				dialog.show();
			}
		}
	});
		

	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(MyApplication.getInstance().isBuyBond){
			// The flag is cleared before reloading, so a later resume does not reload again.
			MyApplication.getInstance().isBuyBond = false;
			page = 1;
			requestHttp();
		}
	}
}
