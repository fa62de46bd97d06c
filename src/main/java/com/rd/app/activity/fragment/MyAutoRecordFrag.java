/*
 * Shows the auto-bid log as a single list with no paging or refresh. initView binds an adapter to
 * the shared mAutoList, then callHttp asks "invest/myAutoLog.html" for page 1. The response rows
 * are parsed with Gson, appended to that same list, and the adapter is told to redraw. The order
 * initView then callHttp matters because onData uses mAdapter.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;

import com.google.gson.Gson;
import com.rd.act.adapter.AutoRecordAdapter;
import com.rd.app.bean.r.RAutoRecordBean;
import com.rd.app.bean.s.SRecordBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_invest_record;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动投标管理页面
 * 
 */
public class MyAutoRecordFrag extends BasicFragment<Frag_invest_record> {

	private AutoRecordAdapter mAdapter;

	/**
	 * The adapter reads this list directly, so rows must be added to this instance in place, not
	 * put in a new list.
	 */
	private List<RAutoRecordBean> mAutoList = new ArrayList<RAutoRecordBean>();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		callHttp();
	}

	// 投标记录
	private void callHttp() {
		final SRecordBean s = new SRecordBean();
		s.setPage(1);
		NetUtils.send("invest/myAutoLog.html", s, new EasyRequset(
				getActivity()) {
			@Override
			protected void onData(JSONObject object) throws JSONException {
				Gson gson = new Gson();
				// getJSONArray throws JSONException if the response has no "list" key, so no rows
				// are added.
				JSONArray listMember = object.getJSONArray("list");
				for (int i = 0; i < listMember.length(); i++) {
					RAutoRecordBean autoRecordMember = gson.fromJson(
							listMember.get(i).toString(),
							RAutoRecordBean.class);
					mAutoList.add(autoRecordMember);
				}
				// Rows are appended without clearing, which holds because the request runs once
				// per onActivityCreated.
				mAdapter.notifyDataSetChanged();
			}
		});

	}

	private void initView() {
		setHeader(true, getString(R.string.tender_auto_record), null);
		mAdapter = new AutoRecordAdapter(getActivity(), mAutoList);
		getViewHolder().invest_listview.setAdapter(mAdapter);
	}
}
