package com.rd.dljr.viewholder;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

/**
 * Holder for R.layout.recharge_list_item. getRId is final.
 */
public class Recharge_list_item extends AbstractViewHolder{
	@Override
	public final int getRId() {
		return R.layout.recharge_list_item;
	}
	
	@ViewInject(rid=R.id.recharge_money)
	public TextView recharge_money;

	@ViewInject(rid=R.id.fee_layout)
	public LinearLayout fee_layout;

	@ViewInject(rid=R.id.fee)
	public TextView fee;
	
	@ViewInject(rid=R.id.time_point)
	public TextView time_point;
	
	@ViewInject(rid=R.id.recharge_status)
	public TextView recharge_status;
	
	@ViewInject(rid=R.id.balance)
	public TextView balance;
	
	/**
	 * Typed as TextView, so the view with id top_line must be a TextView or subclass.
	 */
	@ViewInject(rid=R.id.top_line)
	public TextView top_line;

	@ViewInject(rid=R.id.listitem_tv_time1)
	public TextView listitem_tv_time1;
	
	@ViewInject(rid=R.id.listitem_tv_time2)
	public TextView listitem_tv_time2;
	
	@ViewInject(rid=R.id.listitem_tv_money)
	public TextView listitem_tv_money;
	
	@ViewInject(rid=R.id.listitem_tv_enddivide)
	public TextView listitem_tv_enddivide;
	
	/**
	 * listview_bg is typed as LinearLayout and has to match that element in the layout.
	 */
	@ViewInject(rid=R.id.listview_bg)
	public LinearLayout listview_bg;
}
