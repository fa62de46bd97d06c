/*
 * Exposes the views of the invest_succeed layout: the shared header block, a status image and
 * text, an amount text and two buttons. Fields are tagged with their view ids and start null.
 * getRId returns the layout id that the ids must come from.
 */
package com.rd.dljr.viewholder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

@SuppressWarnings("NewApi")
public class Invest_succeed extends AbstractViewHolder {

	/**
	 * This is the same actionbar and include fields as the other screen holders in this package.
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

	/**
	 * The status image and status text are separate fields, so each can be changed on its own.
	 */
	@ViewInject(rid = R.id.succeed_iv) public ImageView succeed_iv;
	@ViewInject(rid = R.id.succeed_status_tv) public TextView succeed_status_tv;
	@ViewInject(rid = R.id.invest_amount) public TextView invest_amount;
	/**
	 * There are two distinct buttons, continue_btn and look_detail_btn, and each needs its own
	 * listener from outside this class.
	 */
	@ViewInject(rid = R.id.continue_btn) public Button continue_btn;
	@ViewInject(rid = R.id.look_detail_btn) public Button look_detail_btn;

	@Override
	public final int getRId() {
		return R.layout.invest_succeed;
	}

}
