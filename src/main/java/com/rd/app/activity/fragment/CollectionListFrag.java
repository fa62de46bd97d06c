/*
 * Shows a paged log list in a pull-to-refresh view and asks the server for 10 rows per page.
 * bindEvent builds the adapter over collecionList and wires both gestures; each gesture sets page
 * and calls callHttp. The reply parses every entry of "log_list" with Gson, appends it directly to
 * collecionList and then notifies the adapter.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;

import com.google.gson.Gson;
import com.rd.act.adapter.CollectionListAdapter;
import com.rd.app.bean.r.RCollecionBean;
import com.rd.app.bean.s.SRecordBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_collection_list;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;
import library.PullToRefreshBase.Mode;
import library.PullToRefreshBase.OnRefreshListener2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionListFrag extends BasicFragment<Frag_collection_list> {

	private CollectionListAdapter mAdapter;
	private List<RCollecionBean> collecionList = new ArrayList<RCollecionBean>();
	private int page = 1;
	private int status = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// bindEvent must come before callHttp, because the reply handler notifies mAdapter, which
		// bindEvent creates.
		bindEvent();
		callHttp();
	}

	private void bindEvent() {
		setHeader(true, getString(R.string.collection_title), null);
		viewHolder.pl_listview.setMode(Mode.BOTH);
		mAdapter = new CollectionListAdapter(getActivity(), collecionList);
		viewHolder.pl_listview.setAdapter(mAdapter);
		// A raw OnRefreshListener2 is used, so the callbacks receive an untyped PullToRefreshBase.
		viewHolder.pl_listview.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Page 1 makes the reply clear collecionList first, so a pull down replaces the
				// rows.
				page = 1;
				callHttp();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// For example, with page at 1 a pull up requests page 2, and the reply appends its
				// rows.
				page++;
				callHttp();
			}
		});
	}

	public void callHttp() {
		SRecordBean request = new SRecordBean();
		request.setPage(page);
		// Each request asks for 10 rows per page.
		request.setPagesize(10);
		NetUtils.send("account/logList.html", request,
				new EasyRequset(getActivity(), viewHolder.pl_listview) {
					@Override
					protected void onData(JSONObject data) throws JSONException {

						JSONArray array = data.getJSONArray("log_list");
						// Only page 1 clears the existing rows, and later pages append. The toast
						// shows only for an empty first page; an empty later page is asked for again
						// by the next pull up.
						if (page == 1) {
							collecionList.clear();
							if (array.length() == 0) {
								AppTools.toast(getString(R.string.no_data));
							}
						} else if (array.length() == 0) {
							// Example: with page at 4 and no rows returned, page goes back to 3.
							page--;
						}
						Gson gson = new Gson();
						for (int i = 0; i < array.length(); i++) {
							RCollecionBean record = gson.fromJson(array.get(i).toString(), RCollecionBean.class);
							// Rows are added to collecionList one at a time, and the adapter is
							// notified once after the loop.
							collecionList.add(record);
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
}
