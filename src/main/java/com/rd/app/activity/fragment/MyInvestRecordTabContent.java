/*
 * Shows the user's investment records filtered by a status from the fragment arguments, ten rows
 * per page, in a pull-to-refresh list. Only status 0 loads when created; other statuses load when
 * callHttp is called from outside or when the user pulls. The page field is shared by the pull
 * listeners and the callbacks. An empty later page or a failed page moves page back, so the next
 * pull up asks for the same page again. Tapping a row opens ProductDetailAct for that record.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.MyInvestRecordAdapter;
import com.rd.app.activity.ProductDetailAct;
import com.rd.app.bean.r.RMyInvestRecordBean;
import com.rd.app.bean.s.SRecordBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Include_pull_listview;
import com.rd.framework.activity.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyInvestRecordTabContent extends
		BasicFragment<Include_pull_listview> {

	private MyInvestRecordAdapter mAdapter;
	private List<RMyInvestRecordBean> mInvestRecordList = new ArrayList<RMyInvestRecordBean>();
	/**
	 * Sent to the server with each request and passed to the adapter.
	 */
	private int status = 0;
	private int page = 1;

	/**
	 * Puts status in the arguments, which onActivityCreated reads back.
	 */
	public static MyInvestRecordTabContent newInstance(int status) {
		MyInvestRecordTabContent f = new MyInvestRecordTabContent();
		Bundle bundle = new Bundle();
		bundle.putInt("status", status);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This needs the arguments from newInstance, because getArguments returns null for a
		// fragment built without it.
		status = getArguments().getInt("status");
		// initView builds mAdapter before any request can reach onData.
		initView();
		bindEvent();
		if (status == 0) {
			callHttp();
		}
	}

	private void bindEvent() {

		setHeader(true, getString(R.string.invest_record), null);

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
						// The page number rises before the request; a failed or empty page lowers it
						// again.
						page++;
						callHttp();
					}
				});
	}

	/**
	 * This is public so a holder can load a non-zero status tab when it is shown.
	 */
	public void callHttp() {
		final SRecordBean s = new SRecordBean();
		s.setPage(page);
		s.setStatus(status);
		s.setPagesize(10);
		NetUtils.send("account/myInvestList.html", s, new EasyRequset(
				getActivity(), viewHolder.pl_listview) {
			@Override
			protected void onData(JSONObject object) throws JSONException {
				JSONArray array = object.getJSONArray("my_invest_list");
				// Page 1 clears the rows and shows the no-data toast when empty; for example, an
				// empty page 3 puts page back to 2 and adds nothing.
				if (page == 1) {
					mInvestRecordList.clear();
					if (array.length() == 0) {
						AppTools.toast(getString(R.string.no_data));
					}
				} else if (array.length() == 0) {
					page--;
				}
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

	private void initView() {
		// The adapter takes the same status that filters the request.
		mAdapter = new MyInvestRecordAdapter(getActivity(), mInvestRecordList,
				status);
		viewHolder.pl_listview.setAdapter(mAdapter);
		viewHolder.pl_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// position is offset by the pull-to-refresh header row
						Intent intent = new Intent();
						// The tapped record's uuid and id both go as extras to the detail screen.
						intent.putExtra("uuid", mInvestRecordList.get(arg2 - 1)
								.getUuid());
						intent.putExtra("id", mInvestRecordList.get(arg2 - 1)
								.getId());
						ActivityUtils.push(getActivity(),
								ProductDetailAct.class, intent);
					}
				});
	}
}
