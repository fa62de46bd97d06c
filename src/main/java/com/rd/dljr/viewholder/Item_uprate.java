package com.rd.dljr.viewholder;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

/**
 * Holder for R.layout.item_uprate. Only the root view uses an uprate id.
 */
public class Item_uprate extends AbstractViewHolder {

	@Override
	public final int getRId() {
		return R.layout.item_uprate;
	}
	@ViewInject(rid=R.id.uprate_all)
	public LinearLayout uprate_all;
	/**
	 * These fields use the redpacket_* ids, so item_uprate must declare views with those same ids.
	 */
	@ViewInject(rid=R.id.redpacket_ck_select)
	public CheckBox redpacket_ck_select;
	@ViewInject(rid=R.id.redpacket_tv_title)
	public TextView redpacket_tv_title;
	@ViewInject(rid=R.id.redpacket_tv_time)
	public TextView redpacket_tv_time;
	@ViewInject(rid=R.id.redpacket_tv_amount)
	public TextView redpacket_tv_amount;

	
}
