/*
 * Binds a container, three text views and a CheckBox from the item_experience layout, and getRId
 * names that layout.
 */
package com.rd.dljr.viewholder;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

@SuppressWarnings("NewApi")
public class Item_experience extends AbstractViewHolder {

	@ViewInject(rid = R.id.red_all) public LinearLayout red_all;
	@ViewInject(rid = R.id.redpacket_tv_amount) public TextView redpacket_tv_amount;
	@ViewInject(rid = R.id.redpacket_tv_title) public TextView redpacket_tv_title;
	@ViewInject(rid = R.id.redpacket_tv_time) public TextView redpacket_tv_time;
	/**
	 * The checked state lives in this CheckBox per holder instance; the class keeps no selection
	 * state of its own.
	 */
	@ViewInject(rid = R.id.redpacket_ck_select) public CheckBox redpacket_ck_select;

	@Override
	public final int getRId() {
		return R.layout.item_experience;
	}

}
