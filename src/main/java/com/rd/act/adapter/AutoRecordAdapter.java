/*
 * Binds automatic-investment records into ListView rows, one RAutoRecordBean per position, and
 * keeps each row's Record_listview_item holder in the view tag so scrolling reuses it.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RAutoRecordBean;
import com.rd.app.utils.AppTools;
import com.rd.dljr.viewholder.Record_listview_item;
import com.rd.framework.reflection.ReflectUtils;

import java.util.List;

/**
 * 自动投资记录列表适配器
 * 
 */
public class AutoRecordAdapter extends BaseAdapter {

	private LayoutInflater inflater;// 布局控制器
	private List<RAutoRecordBean> mData;// 列表数据

	public AutoRecordAdapter(Context context, List<RAutoRecordBean> data) {
		inflater = LayoutInflater.from(context);
		mData = data;
	}

	@Override
	public int getCount() {
		// There is no null check here, so the list passed to the constructor must be non-null or
		// getCount throws.
		return mData.size();
	}

	@Override
	public RAutoRecordBean getItem(int position) {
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
			// A row is inflated only when the ListView has nothing to recycle. The holder is
			// stored as the tag so later binds skip inflation and view lookup.
			viewHolder = ReflectUtils.injectViewHolder(Record_listview_item.class, inflater, null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Record_listview_item) convertView.getTag();
		}

		// 数据填充
		RAutoRecordBean record = getItem(position);
		viewHolder.invest_name_tv.setText(record.getBorrow_name());//项目名称
		// add_time is passed to timestampTotime unscaled and shown as a date only (yyyy-MM-dd),
		// without the clock time that CollectionListAdapter shows.
		viewHolder.invest_time_tv.setText(AppTools.timestampTotime(record.getAdd_time(), "yyyy-MM-dd"));//加入时间
		viewHolder.invest_money_tv.setText(String.valueOf(record.getTender_money()));//金额
		viewHolder.invest_status_tv.setText(record.getRemark());//状态

		return convertView;
	}

}
