/*
 * Collects the views of the frag_withdraw layout: the shared header block, text views around the
 * amount, two input fields each with an ImageView beside it, a rule text and one action button.
 * Each field is tagged with its view id, and getRId names the layout. The holder only stores
 * references; reading input, validating it and reacting to the button all happen in code that uses
 * these fields.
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

@SuppressWarnings("NewApi")
public class Frag_withdraw extends AbstractViewHolder {

	/**
	 * This is the shared header block, identical in ids to the other screen holders here.
	 */
	@ViewInject(rid = R.id.actionbar_ll_left) public LinearLayout actionbar_ll_left;
	@ViewInject(rid = R.id.actionbar_tv_title) public TextView actionbar_tv_title;
	@ViewInject(rid = R.id.actionbar_ll_right) public LinearLayout actionbar_ll_right;
	@ViewInject(rid = R.id.actionbar_tv_right) public TextView actionbar_tv_right;
	@ViewInject(rid = R.id.include_rl_bar) public RelativeLayout include_rl_bar;
	@ViewInject(rid = R.id.include_ll_top) public LinearLayout include_ll_top;
	@ViewInject(rid = R.id.include_iv_left) public ImageView include_iv_left;
	@ViewInject(rid = R.id.include_iv_btn) public ImageView include_iv_btn;
	@ViewInject(rid = R.id.include_iv_right) public ImageView include_iv_right;
	@ViewInject(rid = R.id.include_tv_tab1) public TextView include_tv_tab1;
	@ViewInject(rid = R.id.include_tv_cancel) public TextView include_tv_cancel;
	@ViewInject(rid = R.id.include_tv_tab2) public TextView include_tv_tab2;
	@ViewInject(rid = R.id.include_ll_record) public LinearLayout include_ll_record;
	@ViewInject(rid = R.id.withdraw_tv_bank) public TextView withdraw_tv_bank;
	@ViewInject(rid = R.id.withdraw_tv_use_money) public TextView withdraw_tv_use_money;
	@ViewInject(rid = R.id.withdraw_tv_unit) public TextView withdraw_tv_unit;
	/**
	 * There are two EditText inputs, withdraw_et_money and withdraw_et_pay_pwd, each followed by a
	 * matching withdraw_iv_clear_ ImageView. Nothing in this class wires the images to the inputs.
	 */
	@ViewInject(rid = R.id.withdraw_et_money) public EditText withdraw_et_money;
	@ViewInject(rid = R.id.withdraw_iv_clear_money) public ImageView withdraw_iv_clear_money;
	@ViewInject(rid = R.id.withdraw_tv_free) public TextView withdraw_tv_free;
	@ViewInject(rid = R.id.withdraw_et_pay_pwd) public EditText withdraw_et_pay_pwd;
	@ViewInject(rid = R.id.withdraw_iv_clear_pwd) public ImageView withdraw_iv_clear_pwd;
	@ViewInject(rid = R.id.withdraw_tv_rule) public TextView withdraw_tv_rule;
	/**
	 * withdraw_btn_withdraw is the only Button in this holder; any click handling has to be
	 * attached by code that reads this field.
	 */
	@ViewInject(rid = R.id.withdraw_btn_withdraw) public Button withdraw_btn_withdraw;

	@Override
	public final int getRId() {
		return R.layout.frag_withdraw;
	}

}
