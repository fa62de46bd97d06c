/*
 * Shows withdrawal records on reused Cash_list_item holders: the amount as a negative figure, a
 * status label, the fee in yuan, and the add time split over two lines.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RCashRecordBean;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Cash_list_item;
import com.rd.framework.reflection.ReflectUtils;

import java.util.List;

/**
 * 提现记录适配器
 * 
 *
 */
public class CashRecordAdapter extends BaseAdapter {

	private List<RCashRecordBean> list;
	private Context context;

	public CashRecordAdapter(Context context, List<RCashRecordBean> list) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public RCashRecordBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Cash_list_item viewHolder;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Cash_list_item.class, LayoutInflater.from(context), null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Cash_list_item) convertView.getTag();
		}

		// The first row hides its top divider. INVISIBLE keeps the divider's space so row heights
		// stay equal, and the else branch restores the divider on recycled rows.
		if (position == 0) {
			viewHolder.top_line.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.top_line.setVisibility(View.VISIBLE);
		}

		RCashRecordBean record = getItem(position);
		// The amount is prefixed with "-", so "100.00" shows as "-100.00".
		viewHolder.listitem_tv_money.setText("-" + record.getMoney());
		// Status codes map as follows: "1" is success, "4" is applied, "8" is processing and "2"
		// is failed. Any other code leaves cash_status unchanged, which on a recycled row is the
		// previous record's text.
		if(record.getStatus().equals("1")){
			viewHolder.cash_status.setText("提现成功");
		}else if(record.getStatus().equals("4")){
			viewHolder.cash_status.setText("申请提现");
		}else if(record.getStatus().equals("8")){
			viewHolder.cash_status.setText("提现处理中");
		}else if(record.getStatus().equals("2")){
			viewHolder.cash_status.setText("提现失败");
		}
		// 日期与时间分两行显示
		String[] date = record.getAddtime().split(" ");
		// addtime must contain a space between its date and time parts. The first piece goes to
		// time1 and the second to time2; with no space, date[1] throws
		// ArrayIndexOutOfBoundsException.
		viewHolder.listitem_tv_time1.setText(date[0]);
		viewHolder.listitem_tv_time2.setText(date[1]);
		viewHolder.fee.setText(record.getFee()+context.getString(R.string.unit_yuan));
		return convertView;
	}

}
