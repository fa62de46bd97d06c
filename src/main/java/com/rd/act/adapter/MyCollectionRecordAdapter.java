/*
 * Binds collection records to reused Record_listview_item rows for a list view. When no recycled
 * row is passed in, getView builds a holder through ReflectUtils and stores it as the row's tag.
 * On reuse it reads the holder back from the tag. It then fills the name, period, total amount and
 * repayment date from the record at that position.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RMyCollectionRecordBean;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Record_listview_item;
import com.rd.framework.reflection.ReflectUtils;

import java.util.List;

public class MyCollectionRecordAdapter extends BaseAdapter {

	private List<RMyCollectionRecordBean> mData;
	private Context context;
	
	private LayoutInflater inflater;

	public MyCollectionRecordAdapter(Context context, List<RMyCollectionRecordBean> data) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.mData = data;
	}

	@Override
	public int getCount() {
		// The list has no null check here, so it must exist before the list view asks for the
		// count.
		return mData.size();
	}

	@Override
	public RMyCollectionRecordBean getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids follow list order rather than the records
		// themselves.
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
		
		RMyCollectionRecordBean record = getItem(position);
		viewHolder.invest_name_tv.setText(record.getName());
		// getPeriod() must be non-null and contain at least one "/". The two parts fill the two
		// placeholders of R.string.period. Without a "/", periods[1] throws
		// ArrayIndexOutOfBoundsException.
		String[] periods = record.getPeriod().split("/");
		viewHolder.invest_time_tv.setText(context.getString(R.string.period, periods[0], periods[1]));
		// The shown amount is principal plus interest, e.g. a capital of 1000 and interest of 25.5
		// give 1025.5.
		double money = record.getCapital() + record.getInterest();
		viewHolder.invest_money_tv.setText(AppTools.scienceTurnNum(money));
		// The repayment time is multiplied by 1000 as a long and then formatted as a date only.
		viewHolder.invest_status_tv.setText(AppTools.timestampTotime(record.getRepayment_time() * 1000L, "yyyy-MM-dd"));
		
		return convertView;
	}
}
