/*
 * Holds the logo, three text views and a top container of the item_bank_card layout, and getRId
 * returns that layout's id.
 */
package com.rd.dljr.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

@SuppressWarnings("NewApi")
public class Item_bank_card extends AbstractViewHolder {

	@ViewInject(rid = R.id.bank_iv_logo) public ImageView bank_iv_logo;
	@ViewInject(rid = R.id.bank_name) public TextView bank_name;
	@ViewInject(rid = R.id.bank_fast) public TextView bank_fast;
	@ViewInject(rid = R.id.bank_no) public TextView bank_no;
	/**
	 * bank_top is a LinearLayout with no child fields of its own listed here; its contents are
	 * reached only through the fields above.
	 */
	@ViewInject(rid = R.id.bank_top) public LinearLayout bank_top;

	@Override
	public final int getRId() {
		return R.layout.item_bank_card;
	}

}
