/*
 * Binds transfer records to recycled rows, keeping only a LayoutInflater from the context. Each
 * bind writes the bond name, the formatted add date and the raw bond money.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RMyTransferBean;
import com.rd.app.utils.AppTools;
import com.rd.dljr.viewholder.Record_listview_item;
import com.rd.framework.reflection.ReflectUtils;

import java.util.List;

/**
 * 功能：我的债权
 * Reuses Record_listview_item for transfers, with the status column hidden.
 */
public class TransferedAdapter extends BaseAdapter {

	private List<RMyTransferBean> mData;
	private LayoutInflater inflater;

	public TransferedAdapter(Context context, List<RMyTransferBean> data) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.mData = data;
	}

	@Override
	public int getCount() {
		// The list has no null check here, so it must exist before the view counts rows.
		return mData.size();
	}

	@Override
	public RMyTransferBean getItem(int position) {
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
		
		RMyTransferBean record = getItem(position);
		viewHolder.invest_name_tv.setText(record.getBond_name());
		// The add time is scaled by 1000 as a long and shown as a date only.
		String date = AppTools.timestampTotime(record.getAddtime() * 1000L, "yyyy-MM-dd");
		viewHolder.invest_time_tv.setText(date);
		// Concatenating with an empty string turns the bond money into text as it is, without the
		// number formatting the other adapters apply.
		viewHolder.invest_money_tv.setText("" + record.getBond_money());
		// The status view is hidden on every bind, and nothing here shows it again.
		viewHolder.invest_status_tv.setVisibility(View.GONE);
		return convertView;
	}
}
