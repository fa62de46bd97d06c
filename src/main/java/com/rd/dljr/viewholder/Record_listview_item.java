package com.rd.dljr.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

/**
 * Holder for R.layout.record_listview_item. getRId is final.
 */
public class Record_listview_item extends AbstractViewHolder{
	@Override
	public final int getRId() {
		return R.layout.record_listview_item;
	}

	@ViewInject(rid=R.id.name_ll)
	public LinearLayout name_ll;
	@ViewInject(rid=R.id.biao_type)
	public ImageView biao_type;
	
	@ViewInject(rid=R.id.invest_name_tv)
	public TextView invest_name_tv;
	
	@ViewInject(rid=R.id.invest_status_tv)
	public TextView invest_status_tv;
	
	@ViewInject(rid=R.id.invest_money_tv)
	public TextView invest_money_tv;
	
	/**
	 * Product_detail also uses the id invest_time_tv. Each holder looks it up only within its own
	 * layout.
	 */
	@ViewInject(rid=R.id.invest_time_tv)
	public TextView invest_time_tv;
	
}
