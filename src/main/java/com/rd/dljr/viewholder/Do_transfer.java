/*
 * Binds the views of the do_transfer layout to public fields by resource id and returns that
 * layout from a final getRId. The first thirteen fields are the include_ and actionbar_ title-bar
 * ids also declared in Do_flow_invest, Do_invest_layout and Frag_about. The rest cover the debt
 * price and old price texts, an amount input with minus and plus controls, name and discount
 * inputs, the submit button and a protocol text.
 */
package com.rd.dljr.viewholder;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

public class Do_transfer extends AbstractViewHolder {
	@ViewInject(rid = R.id.actionbar_ll_left)
	public LinearLayout actionbar_ll_left;
	@ViewInject(rid = R.id.include_iv_left)
	public ImageView include_iv_left;
	@ViewInject(rid = R.id.actionbar_tv_title)
	public TextView actionbar_tv_title;
	@ViewInject(rid = R.id.actionbar_ll_right)
	public LinearLayout actionbar_ll_right;
	@ViewInject(rid = R.id.actionbar_tv_right)
	public TextView actionbar_tv_right;
	@ViewInject(rid = R.id.include_iv_right)
	public ImageView include_iv_right;
	@ViewInject(rid = R.id.include_ll_record)
	public LinearLayout include_ll_record;
	@ViewInject(rid = R.id.include_ll_top)
	public LinearLayout include_ll_top;
	@ViewInject(rid = R.id.include_rl_bar)
	public RelativeLayout include_rl_bar;
	@ViewInject(rid = R.id.include_tv_cancel)
	public TextView include_tv_cancel;
	@ViewInject(rid = R.id.include_tv_tab1)
	public TextView include_tv_tab1;
	@ViewInject(rid = R.id.include_tv_tab2)
	public TextView include_tv_tab2;
	@ViewInject(rid = R.id.include_iv_btn)
	public ImageView include_iv_btn;
	@ViewInject(rid = R.id.debt_price)
	public TextView debt_price;
	@ViewInject(rid = R.id.debt_old_price_tv)
	public TextView debt_old_price_tv;
	@ViewInject(rid = R.id.minus_layout)
	public RelativeLayout minus_layout;
	@ViewInject(rid = R.id.minus_iv)
	public ImageView minus_iv;
	/**
	 * Three EditText fields take user input: transfer_amount_et, debt_name_et and
	 * transfer_discount_et. Every other text field here is a TextView.
	 */
	@ViewInject(rid = R.id.transfer_amount_et)
	public EditText transfer_amount_et;
	@ViewInject(rid = R.id.plus_layout)
	public RelativeLayout plus_layout;
	@ViewInject(rid = R.id.plus_iv)
	public ImageView plus_iv;
	@ViewInject(rid = R.id.debt_name_et)
	public EditText debt_name_et;
	@ViewInject(rid = R.id.transfer_discount_et)
	public EditText transfer_discount_et;
	@ViewInject(rid = R.id.commit_to_transfer_btn)
	public Button commit_to_transfer_btn;
	@ViewInject(rid = R.id.transfer_protocol)
	public TextView transfer_protocol;

	/**
	 * Final, so the layout cannot be switched by a subclass.
	 */
	@Override
	public final int getRId() {
		return R.layout.do_transfer;
	}

}
