/*
 * Lists the user's rate-increase coupons page by page in a pull-to-refresh list. initList posts
 * page and a page size of 10 to invest/upRateList.html, and Gson turns each up_rate_list element
 * into an RUpRateBean. setData then merges the results into upRateList, which the adapter reads.
 * Pull down resets page to 1 and pull up advances it before calling initList, while failures and
 * empty later pages roll page back.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.UpRateAdapter;
import com.rd.app.bean.r.RUpRateBean;
import com.rd.app.bean.s.SDiscount;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_redpacket;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加息券列表（我的优惠第三页），首次选中时由 MyDiscountFrag 调 initList()
 */
public class UpRateFrag extends BasicFragment<Frag_redpacket> {
	private UpRateAdapter adapter;
	private List<RUpRateBean> upRateList = new ArrayList<RUpRateBean>();
	private SDiscount record;
	private int page = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
	}

	private void bindEvent() {
		viewHolder.include_rl_bar.setVisibility(View.GONE);
		// upRateList is only cleared and appended after this, so this instance stays the adapter's
		// data.
		adapter = new UpRateAdapter(getActivity(), upRateList, 0);
		viewHolder.redpacket_listview.setAdapter(adapter);
		viewHolder.redpacket_listview.setMode(PullToRefreshBase.Mode.BOTH);
		viewHolder.redpacket_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				initList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page += 1;
				initList();
			}
		});
	}

	/** 获取加息券列表 **/
	public void initList() {
		record = new SDiscount();
		record.setPage(page);
		record.setPagesize(10);
		NetUtils.send("invest/upRateList.html", record, new EasyRequset(getActivity(), viewHolder.redpacket_listview) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				Gson gson = new Gson();
				List<RUpRateBean> list = new ArrayList<RUpRateBean>();
				JSONArray array = data.getJSONArray("up_rate_list");
				for (int i = 0; i < array.length(); i++) {
					list.add(gson.fromJson(array.getString(i), RUpRateBean.class));
				}
				setData(list);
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

	private void setData(List<RUpRateBean> list) {
		// An empty page 1 leaves any rows already shown in place, because only a non-empty page 1
		// clears them.
		if (list.size() <= 0) {
			if (page == 1) {
				AppTools.toast(getString(R.string.no_data));
			} else {
				// For example, if page 3 comes back empty, page drops to 2, and the next pull up
				// raises it to 3 again.
				AppTools.toast(getString(R.string.no_more_data));
				// The next pull up asks for this page again.
				page--;
			}
		} else {
			// A non-empty page 1, as after a pull down, replaces the list instead of adding to it.
			if (page == 1) {
				upRateList.clear();
			}
			upRateList.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}
}
