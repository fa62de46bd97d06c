/*
 * Fills repayment rows with the amount, percentage and time from each RReturnContentBean,
 * inflating a Back_money_record holder only for new rows and reusing it through the view tag.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RReturnContentBean;
import com.rd.dljr.viewholder.Back_money_record;
import com.rd.framework.reflection.ReflectUtils;

import java.util.List;

public class BackMoneyListAdapter extends BaseAdapter {
	private List<RReturnContentBean> list;// 数据
	private Context mContext; // 上下文

	public BackMoneyListAdapter(Context mContext, List<RReturnContentBean> list) {
		super();
		this.list = list;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		// The list must be non-null; unlike some sibling adapters, this one has no null guard.
		return list.size();
	}

	/**
	 * getItem returns null for every position and getItemId returns 0, so anything that needs a
	 * row's bean reads list by position, as getView does.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Back_money_record viewHolder;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Back_money_record.class, LayoutInflater.from(mContext), null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Back_money_record) convertView.getTag();
		}

		// 数据填充
		RReturnContentBean backmoney = list.get(position);
		viewHolder.back_money_tv.setText(String.valueOf(backmoney.getRmoney()));
		viewHolder.back_per_tv.setText(backmoney.getPer());
		viewHolder.back_time_tv.setText(backmoney.getTime_back());
		return convertView;
	}

}
