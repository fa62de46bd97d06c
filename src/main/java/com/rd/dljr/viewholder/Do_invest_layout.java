/*
 * Binds the views of the do_invest_layout layout to public fields by resource id. getRId returns
 * that layout and, unlike most holders here, is not final. Besides the thirteen shared title-bar
 * fields, it declares three benefit groups: experience, red packet and rate-up. Each group is
 * split into an item with label and arrow, plus a separate amount item with its text. It also
 * declares the bond deduction row, the balance, the min, center and max investment texts, the
 * amount input, the payable and earning texts, and the submit button.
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

public class Do_invest_layout extends AbstractViewHolder {

	/** include 实现 标题栏 */
	@ViewInject(rid = R.id.include_ll_top)
	public LinearLayout include_ll_top;
	@ViewInject(rid = R.id.include_tv_cancel)
	public TextView include_tv_cancel;
	@ViewInject(rid = R.id.include_tv_tab1)
	public TextView include_tv_tab1;
	@ViewInject(rid = R.id.include_tv_tab2)
	public TextView include_tv_tab2;
	@ViewInject(rid = R.id.include_iv_btn)
	public ImageView include_iv_btn;
	@ViewInject(rid = R.id.include_iv_left)
	public ImageView include_iv_left;
	@ViewInject(rid = R.id.include_iv_right)
	public ImageView include_iv_right;
	@ViewInject(rid = R.id.include_rl_bar)
	public RelativeLayout include_rl_bar;
	@ViewInject(rid = R.id.actionbar_ll_left)
	public LinearLayout actionbar_ll_left;
	@ViewInject(rid = R.id.actionbar_tv_title)
	public TextView actionbar_tv_title;
	@ViewInject(rid = R.id.actionbar_ll_right)
	public LinearLayout actionbar_ll_right;
	@ViewInject(rid = R.id.actionbar_tv_right)
	public TextView actionbar_tv_right;
	@ViewInject(rid = R.id.include_ll_record)
	public LinearLayout include_ll_record;

	/** 可用余额 */
	@ViewInject(rid = R.id.use_balance_item)
	public RelativeLayout use_balance_item;
	@ViewInject(rid = R.id.available_balance)
	public TextView available_balance;
	
	/**体验金布局*/
	@ViewInject(rid = R.id.experience_amount_item)
	public LinearLayout experience_amount_item;
	@ViewInject(rid = R.id.experience_amount_tv)
	public TextView experience_amount_tv;
	
	/** 红包布局 */
	@ViewInject(rid = R.id.red_packet_amount_item)
	public LinearLayout red_packet_amount_item;
	@ViewInject(rid = R.id.red_packet_amount_tv)
	public TextView red_packet_amount_tv;
	
	/**体验金布局*/
	@ViewInject(rid = R.id.experience_label)
	public TextView experience_label;
	/**
	 * Each benefit has two field groups, as here for experience_item and earlier for
	 * experience_amount_item: an item with label and arrow, and an amount item with its text.
	 */
	@ViewInject(rid = R.id.experience_item)
	public LinearLayout experience_item;
	@ViewInject(rid = R.id.experience_arrow)
	public ImageView experience_arrow;
	
	/** 红包布局 */
	@ViewInject(rid = R.id.red_packet_label)
	public TextView red_packet_label;
	/**
	 * red_packet_item is a LinearLayout here, whereas Do_flow_invest types the same id as a
	 * RelativeLayout. Each holder's field type must fit the view in its own layout.
	 */
	@ViewInject(rid = R.id.red_packet_item)
	public LinearLayout red_packet_item;
	@ViewInject(rid = R.id.red_packet_arrow)
	public ImageView red_packet_arrow;
	
	/** 加息券布局 */
	@ViewInject(rid = R.id.up_rate_label)
	public TextView up_rate_label;
	@ViewInject(rid = R.id.up_rate_item)
	public LinearLayout up_rate_item;
	@ViewInject(rid = R.id.up_rate_arrow)
	public ImageView up_rate_arrow;
	
	/** 保证金抵值 */
	@ViewInject(rid = R.id.bond_discount_item)
	public LinearLayout bond_discount_item;
	@ViewInject(rid = R.id.bond_discount_money)
	public TextView bond_discount_money;

	@ViewInject(rid = R.id.earning_money)
	public TextView earning_money;

	@ViewInject(rid = R.id.pay_commit_btn)
	public Button pay_commit_btn;
	
	/** 加息券布局 */
	@ViewInject(rid = R.id.up_rate_amount_item)
	public LinearLayout up_rate_amount_item;
	@ViewInject(rid = R.id.up_rate_amount_tv)
	public TextView up_rate_amount_tv;
	
	/**
	 * invest_max, invest_min and invest_center are three TextViews declared together with
	 * input_amount_edit, the only EditText in this holder.
	 */
	@ViewInject(rid = R.id.invest_max)
	public TextView invest_max;
	@ViewInject(rid = R.id.invest_min)
	public TextView invest_min;
	@ViewInject(rid = R.id.invest_center)
	public TextView invest_center;
	@ViewInject(rid = R.id.input_amount_edit)
	public EditText input_amount_edit;
	@ViewInject(rid = R.id.pay_actual)
	public TextView pay_actual;
	
	
	/**
	 * Left overridable, so a subclass may reuse these fields with a different layout id, provided
	 * that layout holds the same ids.
	 */
	@Override
	public int getRId() {
		return R.layout.do_invest_layout;
	}

}
