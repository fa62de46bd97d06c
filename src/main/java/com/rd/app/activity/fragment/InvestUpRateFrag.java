/*
 * Shows the rate-increase coupons passed in through the launching Intent and lets the user choose
 * one. A row tap and the confirm button both work on the shared upRateList that the adapter draws.
 * With from == 1 the header's confirm button finds the chosen item and returns its rate and id to
 * the caller. initList fetches a page from the server, and setData either replaces the list (page
 * 1) or appends to it.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.rd.act.adapter.UpRateAdapter;
import com.rd.app.bean.r.RUpRateBean;
import com.rd.app.bean.s.SRecordBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_redpacket;
import com.rd.framework.activity.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestUpRateFrag extends BasicFragment<Frag_redpacket> {
	private long selectId;
	private ArrayList<RUpRateBean> upRateList;
	private UpRateAdapter adapter;
	private int page=1;
	private int from;
	private SRecordBean record;
	private long id;
	/**
	 * Filled by the confirm button; id stays 0 while no item has been chosen, which makes the
	 * button close without a result.
	 */
	private double rate=0.0;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
	}

	private void bindEvent() {
		from = getActivity().getIntent().getIntExtra("from", 0);
		selectId = getActivity().getIntent().getLongExtra("id", 0);
		upRateList = (ArrayList<RUpRateBean>) getActivity().getIntent()
				.getSerializableExtra("list");
		// Marks the preselected coupon so the adapter shows it as chosen; an id of 0 marks
		// nothing.
		if (selectId != 0) {
			for (RUpRateBean bean : upRateList) {
				if (selectId == bean.getId()) {
					bean.setChoose(1);
				}
			}
		}
		if (from == 1) {
			setHeader(true, getString(R.string.choose_uprate), "确定", new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// If several items were marked, the last one in list order wins.
					for (RUpRateBean bean : upRateList) {
						if (bean.getChoose() == 1) {
							rate = bean.getUp_apr();
							id = bean.getId();
						}
					}
					// With no choice the screen closes without data, so the caller gets no rate or
					// id.
					if (id != 0) {
						Intent data = new Intent();
						data.putExtra("rate", rate);
						data.putExtra("id", id);
						ActivityUtils.pop(getActivity(), data);
					} else {
						ActivityUtils.pop(getActivity());
					}
				}
			});
		}
		adapter = new UpRateAdapter(getActivity(), upRateList, from);
		viewHolder.redpacket_listview.setAdapter(adapter);
		viewHolder.redpacket_listview.setMode(PullToRefreshBase.Mode.DISABLED);
		viewHolder.redpacket_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						// Positions here start at 1, so position 1 maps to index 0 of upRateList.
						int isChoose = upRateList.get(position - 1).getChoose();
						// A new choice first clears every item, so at most one stays chosen;
						// tapping the chosen item again leaves none chosen.
						if (isChoose == 0) {//选择其中一个修改其他item为不选
							for (RUpRateBean bean : upRateList) {
								bean.setChoose(0);
							}
							upRateList.get(
									position - 1).setChoose(1);
						} else {
							upRateList.get(
									position - 1).setChoose(0);
						}
						adapter.notifyDataSetChanged();
					}
				});
	}

	public void initList() {
		record = new SRecordBean();
		record.setPage(page);
		NetUtils.send("invest/upRateList.html", record,
				new EasyRequset(getActivity(), viewHolder.redpacket_listview) {

					@Override
					protected void onData(JSONObject data) throws JSONException {
						Gson gson = new Gson();
						List<RUpRateBean> upRateList = new ArrayList<RUpRateBean>();
						JSONArray array = data.getJSONArray("up_rate_list");
						for (int i = 0; i < array.length(); i++) {
							RUpRateBean bean = gson.fromJson(array.getString(i),RUpRateBean.class);
							upRateList.add(bean);
						}
						setData(upRateList);
					}
				});
	}
	/**
	 * An empty page leaves the list as it is and toasts "no data" on page 1 or "no more data" on
	 * later pages.
	 */
	private void setData(List<RUpRateBean> list){
		if (list.size() <= 0) {
			if (page == 1) {
				AppTools.toast(getString(R.string.no_data));
			} else {
				AppTools.toast(getString(R.string.no_more_data));
			}
		} else {
			if (page == 1) {
				upRateList.clear();
			}
			upRateList.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}

}
