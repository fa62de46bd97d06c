/*
 * Shows the recharge history as a paged pull-to-refresh list. Pulling down reloads page 1, and
 * pulling up asks for the next page. The page counter is shared with the response callbacks, which
 * move it back when a later page comes back empty or fails. Rows from each response are added to
 * the one list that the adapter displays.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.RechargeRecordAdapter;
import com.rd.app.bean.r.RRechargeBean;
import com.rd.app.bean.s.SRecordBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;
import library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值记录
 */
public class RechargeTabContent extends BasicFragment<Include_pull_listview> {
	/**
	 * The adapter holds this same list, so it is changed in place and then followed by
	 * notifyDataSetChanged.
	 */
	private List<RRechargeBean> mRechargeList = new ArrayList<RRechargeBean>();
	private RechargeRecordAdapter mAdapter;
	private int page = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		callHttp(page);
	}

	/**
	 * The parameter shadows the field, so the callbacks compare the page that was requested, not
	 * the field's value at response time.
	 */
	private void callHttp(final int page) {
		SRecordBean sBean = new SRecordBean();
		sBean.setPage(page);

		PullToRefreshListView ptr = getViewHolder().pl_listview;
		NetUtils.send("account/rechargeLogList.html", sBean,
				new EasyRequset(getActivity(), ptr) {
					@Override
					protected void onData(JSONObject data) throws JSONException {
						JSONArray array = data.getJSONArray("recharge_log_list");
						Gson gson = new Gson();
						List<RRechargeBean> list = new ArrayList<RRechargeBean>();
						for (int i = 0; i < array.length(); i++) {
							// Each element is turned back into JSON text and parsed by Gson into a
							// RRechargeBean.
							RRechargeBean bean = gson.fromJson(array.get(i)
									.toString(), RRechargeBean.class);
							list.add(bean);
						}
						// Page 1 replaces the rows and shows "no data" if it is empty. Later pages
						// only append, and an empty one shows no message and is asked for again by
						// the next pull up.
						if (page == 1) {
							mRechargeList.clear();
							if (array.length() == 0){
								AppTools.toast(getString(R.string.no_data));
							}
						} else if (array.length() == 0) {
							// For example, if the field was 3 and page 3 came back empty, it
							// becomes 2 and the next pull up asks for 3 again.
							RechargeTabContent.this.page = page - 1;
						}
						mRechargeList.addAll(list);
						mAdapter.notifyDataSetChanged();
					}

					@Override
					protected void onFailed() {
						// The next pull up asks for the failed page again.
						if (page > 1) {
							RechargeTabContent.this.page = page - 1;
						}
					}
				});
	}

	private void refresh() {
		// Resets the counter so that the next pull up asks for page 2.
		page = 1;
		callHttp(page);
	}

	private void loadMore() {
		page++;
		callHttp(page);
	}

	private void initView() {
		mAdapter = new RechargeRecordAdapter(getActivity(), mRechargeList);
		getViewHolder().pl_listview.setAdapter(mAdapter);
		// BOTH turns on pull down to refresh and pull up to load more.
		getViewHolder().pl_listview.setMode(PullToRefreshBase.Mode.BOTH);
		getViewHolder().pl_listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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
}
