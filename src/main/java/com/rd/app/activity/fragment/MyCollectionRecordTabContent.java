package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.MyCollectionRecordAdapter;
import com.rd.app.bean.r.RMyCollectionRecordBean;
import com.rd.app.bean.s.SCollectionBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Include_pull_listview;
import com.rd.framework.log.Log;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回款中
 * 
 * 
 */
public class MyCollectionRecordTabContent extends
		BasicFragment<Include_pull_listview> {
	private MyCollectionRecordAdapter mAdapter;
	private int status;
	private List<RMyCollectionRecordBean> mCollectionRecordList = new ArrayList<RMyCollectionRecordBean>();

	private int page = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The fragment must be built through newInstance, which sets the "status" argument;
		// getArguments() is null otherwise.
		status = getArguments().getInt("status");
		initView();
		// Only status 0 loads on creation; other statuses show nothing until the public callHttp
		// is called.
		if (status == 0) {
			callHttp();
		}
	}

	/**
	 * Keeping status in the arguments lets Android restore it when it recreates the fragment.
	 */
	public static MyCollectionRecordTabContent newInstance(int status) {
		MyCollectionRecordTabContent f = new MyCollectionRecordTabContent();
		Bundle bundle = new Bundle();
		bundle.putInt("status", status);
		f.setArguments(bundle);
		return f;
	}

	public void callHttp() {

		final SCollectionBean s = new SCollectionBean();
		Log.d("record", "1111");
		s.setPage(page);
		s.setStatus(status);
		s.setPagesize(10);
		NetUtils.send("account/repayPlan.html", s, new EasyRequset(
				getActivity(), viewHolder.pl_listview) {
			@Override
			protected void onData(JSONObject object) throws JSONException {
				JSONArray array = object.getJSONArray("repay_plan_list");
				// Page 1 drops the old rows, and an empty page 1 shows the no-data toast. An empty
				// later page adds nothing, shows no message and is asked for again by the next
				// pull up.
				if (page == 1) {
					mCollectionRecordList.clear();
					if (array.length() == 0) {
						AppTools.toast(getString(R.string.no_data));
					}
				} else if (array.length() == 0) {
					page--;
				}
				Gson gson = new Gson();
				for (int i = 0; i < array.length(); i++) {
					RMyCollectionRecordBean record = gson.fromJson(
							array.get(i).toString(),
							RMyCollectionRecordBean.class);
					mCollectionRecordList.add(record);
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

	private void initView() {
		mAdapter = new MyCollectionRecordAdapter(getActivity(),
				mCollectionRecordList);
		viewHolder.pl_listview.setAdapter(mAdapter);
		viewHolder.pl_listview.setMode(PullToRefreshBase.Mode.BOTH);
		viewHolder.pl_listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						refresh();
					}

					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						loadMore();
					}
				});
	}

	private void refresh() {
		page = 1;
		callHttp();
	}

	/**
	 * The page number is raised before the request; a failed or empty page lowers it again, so the
	 * next pull-up asks for that page once more.
	 */
	private void loadMore() {
		page++;
		callHttp();
	}
}
