/*
 * Fills Record_listview_item rows with investment records, reusing recycled rows through the
 * holder kept in each row's tag. The status code given at construction decides which interest
 * figure goes in the last column. One adapter instance therefore serves one kind of list.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RMyInvestRecordBean;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Record_listview_item;
import com.rd.framework.reflection.ReflectUtils;

import java.util.List;

/**
 * 功能：我的投资
 */
public class MyInvestRecordAdapter extends BaseAdapter {

	private List<RMyInvestRecordBean> mData;
	private Context context;
	/**
	 * Set only in the constructor; 0 and 8 are the only values that write text into the status
	 * column.
	 */
	private int status;
	
	private LayoutInflater inflater;

	public MyInvestRecordAdapter(Context context, List<RMyInvestRecordBean> data, int status) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.mData = data;
		this.status = status;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public RMyInvestRecordBean getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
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
		
		RMyInvestRecordBean record = getItem(position);
		viewHolder.invest_name_tv.setText(record.getName());
		// A start date of 0 shows a fixed string resource instead of a date; any other value is
		// scaled by 1000 as a long and formatted.
		if(record.getStart_date() == 0){
			viewHolder.invest_time_tv.setText(context.getString(R.string.log_invest_status));
		}else{
			viewHolder.invest_time_tv.setText(AppTools.timestampTotime(record.getStart_date() * 1000L, "yyyy-MM-dd"));
		}
		viewHolder.invest_money_tv.setText(AppTools.scienceTurnNum(record.getMoney()));
		// The color is applied on every bind, whatever the status.
		viewHolder.invest_status_tv.setTextColor(context.getResources().getColor(R.color.app_tv_organge));
		// Status 0 shows the waiting interest and status 8 the interest already repaid; for any
		// other value no text is set here.
		if(status == 0){
			viewHolder.invest_status_tv.setText(AppTools.scienceTurnNum(record.getWait_interest()));
		}else if(status == 8){
			viewHolder.invest_status_tv.setText(AppTools.scienceTurnNum(record.getRepayment_yes_interest()));
		}
		return convertView;
	}
}
