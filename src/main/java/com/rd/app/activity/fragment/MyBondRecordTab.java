/*
 * Shows the user's investment list from "account/myInvestList.html" ten rows per page, in a
 * pull-to-refresh list. The page field is shared by the pull listeners and the request callbacks:
 * pull down sets it to 1 and replaces the rows, while pull up raises it and appends the next page.
 * onFailed keeps page in step with what is shown, so after pages 1 and 2 a failed page 3 leaves
 * page at 2. No status is sent, and the adapter is built with type 0.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.MyInvestRecordAdapter;
import com.rd.app.bean.r.RMyInvestRecordBean;
import com.rd.app.bean.s.SRecordBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.dljr.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投标记录二级tab1内容
 * 
 */
public class MyBondRecordTab extends BasicFragment<Include_pull_listview> {
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must run before callHttp, since onData calls notifyDataSetChanged on mAdapter.
		initView();
		bindEvent();
		callHttp();
	}

	private void bindEvent() {
		// Mode.BOTH enables both pull down and pull up, which the two callbacks below need.
		viewHolder.pl_listview.setMode(PullToRefreshBase.Mode.BOTH);
		viewHolder.pl_listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						page = 1;
						callHttp();
					}

					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The page number rises before the request, so an empty page still moves
						// the counter on; a failed one is taken back in onFailed.
						page++;
						callHttp();
					}
				});
	}

	private void callHttp() {
		final SRecordBean s = new SRecordBean();
		// The page is read when the request is built, so later changes to the field do not affect
		// a request already sent.
		s.setPage(page);
		s.setPagesize(10);
		NetUtils.send("account/myInvestList.html", s, new EasyRequset(
				getActivity(), viewHolder.pl_listview) {
			@Override
			protected void onData(JSONObject object) throws JSONException {
				// Only a page-1 response clears the list, so a refresh replaces the rows and later
				// pages append to them.
				if (page == 1) {
					mInvestRecordList.clear();
				}
				JSONArray array = object.getJSONArray("my_invest_list");
				Gson gson = new Gson();
				for (int i = 0; i < array.length(); i++) {
					RMyInvestRecordBean record = gson.fromJson(array.get(i)
							.toString(), RMyInvestRecordBean.class);
					mInvestRecordList.add(record);
				}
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

	private MyInvestRecordAdapter mAdapter;
	private List<RMyInvestRecordBean> mInvestRecordList = new ArrayList<RMyInvestRecordBean>();
	/**
	 * Starts at 1 to match the first request.
	 */
	private int page = 1;

	private void initView() {
		mAdapter = new MyInvestRecordAdapter(getActivity(), mInvestRecordList, 0);
		viewHolder.pl_listview.setAdapter(mAdapter);
	}

}
