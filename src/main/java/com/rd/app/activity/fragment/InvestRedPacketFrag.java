/*
 * Lets the user pick red packets from a list passed in the launching Intent, keeps a running total
 * under the redMoney cap, and returns the chosen ids and total to the caller. bindEvent reads the
 * extras and pre-marks beans whose id appears in the comma-separated "ids" extra, adding their
 * amounts to sum. It then adds a confirm button to the header, but only when from is 1, and wires
 * a row click that toggles a choice. initList and setData fetch a server page into the same list
 * the adapter shows, sharing redpacketList and sum with the click handlers.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.rd.act.adapter.RedpacketAdapter;
import com.rd.app.bean.r.RRedpacketBean;
import com.rd.app.bean.s.SRecordBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.app.utils.MathUtils;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_redpacket;
import com.rd.framework.activity.ActivityUtils;
import com.rd.framework.log.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestRedPacketFrag extends BasicFragment<Frag_redpacket> {

	private ArrayList<RRedpacketBean> redpacketList;
	private RedpacketAdapter adapter;
	private SRecordBean record;
	private int page = 1;

	/**
	 * 1 puts the screen in selection mode with a confirm button; the value is also handed to the
	 * adapter.
	 */
	private int from;// 选择红包标识

	/**
	 * Upper limit for sum; a selection that would push sum above it is refused.
	 */
	private double redMoney;
	/**
	 * Created on first use during confirm, so it stays null when no packet is chosen.
	 */
	private StringBuilder ids;// 使用的红包id
	private String selectIds;
	/**
	 * Starts at 0 here and is built only from pre-selected and clicked packets.
	 */
	private double sum = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
	}

	private void bindEvent() {

		from = getActivity().getIntent().getIntExtra("from", 0);
		selectIds = getActivity().getIntent().getStringExtra("ids");
		redMoney = getActivity().getIntent().getDoubleExtra("redMoney", 0);
		redpacketList = (ArrayList<RRedpacketBean>) getActivity().getIntent().getSerializableExtra("list");

		// Example: selectIds "5,9" marks packets 5 and 9 and adds their getAmount to sum.
		if (selectIds != null) {
			String[] selectIds_array = selectIds.split(",");
			for (RRedpacketBean bean : redpacketList) {
				if (Arrays.asList(selectIds_array).contains(String.valueOf(bean.getId()))) {
					bean.setChoose(1);
					sum += bean.getAmount();
				}
			}
		}

		Log.i("redPacket", redpacketList.size() + "");

		if (from == 1) {
			setHeader(true, getString(R.string.choose_redpacket), "确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Confirm collects ids but does not recompute sum; it returns the running
					// total kept by the click handler.
					for (RRedpacketBean bean : redpacketList) {
						if (bean.getChoose() == 1) {
							if (ids == null) {
								ids = new StringBuilder();
							}
							// Ids are comma-joined; the trailing comma is dropped below, so "5,9,"
							// becomes "5,9".
							ids.append(bean.getId()).append(",");
						}
					}
					// ids is null only when nothing is chosen, and "ids" is then returned as an
					// empty string.
					if (ids != null) {
						ids.deleteCharAt(ids.length() - 1);
						Intent intent = new Intent();
						intent.putExtra("sum", sum);
						intent.putExtra("ids", ids.toString());
						ActivityUtils.pop(getActivity(), intent);

					} else {
						Intent intent = new Intent();
						intent.putExtra("ids", "");
						intent.putExtra("sum", sum);
						ActivityUtils.pop(getActivity(), intent);

					}
				}
			});
		}

		adapter = new RedpacketAdapter(getActivity(), redpacketList, from);
		viewHolder.redpacket_listview.setAdapter(adapter);
		viewHolder.redpacket_listview.setMode(PullToRefreshBase.Mode.DISABLED);// 禁用上下拉
		viewHolder.redpacket_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row at position maps to list index position - 1.
				RRedpacketBean chooseBean = redpacketList.get(position-1);
                if(chooseBean.getChoose() == 0){
					// The amount is added first and rolled back if it breaks the cap. With
					// redMoney 50, sum 40 and a packet of 20, sum becomes 60, the toast shows and
					// sum returns to 40. A total exactly equal to the cap is accepted.
					sum += chooseBean.getAmount();
					if(sum > redMoney){
						String redMoneyStr = MathUtils.getNumberString(redMoney);
						AppTools.toast("红包使用总额不得超过"+redMoneyStr+"元");
						sum -= chooseBean.getAmount();
					}else{
						chooseBean.setChoose(1);
						adapter.notifyDataSetChanged();
					}
				}else{
					chooseBean.setChoose(0);
					sum -= chooseBean.getAmount();
					adapter.notifyDataSetChanged();
				}

			}
		});
	}

	/**
	 * 红包列表
	 */
	public void initList() {
		// Requests the current page; onData turns each element of "red_envelope_list" into a bean
		// with Gson and hands the batch to setData.
		record = new SRecordBean();
		record.setPage(page);
		NetUtils.send("invest/redEnvelopeList.html",
				record, new EasyRequset(getActivity(), viewHolder.redpacket_listview) {

					@Override
					protected void onData(JSONObject json) throws JSONException {
						Gson gson = new Gson();
						List<RRedpacketBean> list = new ArrayList<RRedpacketBean>();
						JSONArray jsonArray = json.getJSONArray("red_envelope_list");
						for (int i = 0; i < jsonArray.length(); i++) {
							RRedpacketBean record = gson.fromJson(jsonArray.getString(i), RRedpacketBean.class);
							list.add(record);
						}
						setData(list);
					}
				});
	}

	private void setData(List<RRedpacketBean> list) {
		// An empty reply leaves the list unchanged and only shows a toast: "no data" on page 1,
		// "no more data" otherwise.
		if (list.size() <= 0) {
			if (page == 1) {
				AppTools.toast(getString(R.string.no_data));
			} else {
				AppTools.toast(getString(R.string.no_more_data));
			}

		} else {
			if (page == 1) {
				// Page 1 replaces the list contents, while later pages are appended.
				redpacketList.clear();
			}
			if (selectIds != null) {
				List<String> selectIds_list = Arrays.asList(selectIds.split(","));
				for (RRedpacketBean bean : list) {
					if (selectIds_list.contains(String.valueOf(bean.getId()))) {
						// Unlike the experience voucher screen, pre-marked fetched packets also
						// add their amount to sum here.
						bean.setChoose(1);
						sum += bean.getAmount();
					}
				}
			}
			redpacketList.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}

}
