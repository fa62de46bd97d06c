/*
 * Shows investment records on the Record_listview_item layout: the investor name, the time, an
 * amount whose source field depends on from, and a label for how the bid was placed.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RInvestRcordBean;
import com.rd.app.utils.AppTools;
import com.rd.dljr.viewholder.Record_listview_item;
import com.rd.framework.reflection.ReflectUtils;

import java.util.List;

/**
 * 我的投资记录列表适配器
 * 
 *
 */
public class InvestRecordAdapter extends BaseAdapter {

	private LayoutInflater inflater;// 布局控制器
	private List<RInvestRcordBean> mData;// 列表数据
	private int from;

	public InvestRecordAdapter(Context context, List<RInvestRcordBean> data,int from) {
		inflater = LayoutInflater.from(context);
		mData = data;
		this.from = from;
	}

	@Override
	public int getCount() {
		// mData must be non-null; there is no null guard.
		return mData.size();
	}

	@Override
	public RInvestRcordBean getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Record_listview_item viewHolder = null;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Record_listview_item.class, inflater, null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Record_listview_item) convertView.getTag();
		}
		// 数据填充
		RInvestRcordBean record = getItem(position);
		viewHolder.invest_name_tv.setText(record.getUsername());
		// 秒级时间戳转为毫秒
		String date = AppTools.timestampTotime((Long.parseLong(record.getAddtime()))*1000,
				"yyyy-MM-dd HH:mm:ss");
		// The time comes from addtime parsed as decimal seconds and scaled by 1000, so "1500"
		// becomes 1500000 ms. A non-numeric value makes Long.parseLong throw
		// NumberFormatException.
		viewHolder.invest_time_tv.setText(date);
		if (from==0) {// 如果是投资记录页面的话，投资金额显示的是投资金额
			viewHolder.invest_money_tv.setText(record.getMoney()); 
		} else {// 否则显示tender_money字段
			viewHolder.invest_money_tv.setText(record.getTender_money());
		}
		// 按类型展示对应的内容，手动：0, 自动：1, 手机：2
		if (record.getType() == 0) {
			viewHolder.invest_status_tv.setText("手动投标");
		} else if (record.getType() == 1) {
			viewHolder.invest_status_tv.setText("自动投标");
		} else if (record.getType() == 2) {
			viewHolder.invest_status_tv.setText("手机投标");
		}
		// Types other than 0, 1 and 2 set no status text, so a recycled row keeps the label of the
		// record it showed before.
		return convertView;
	}

}
