/*
 * Inflates the account body layout into this vertical LinearLayout and keeps the two earnings text
 * views. setValueList fills those texts from a list in a fixed order. The remaining methods each
 * find one child by id and attach the caller's click listener. Inflation must finish in the
 * constructor before any other method is called, because every lookup depends on it.
 */
package com.rd.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.dljr.R;

import java.util.List;

/**
 * 账户页主体：收益、充值/提现按钮和功能菜单
 */
public class AccountBottomTwoView extends LinearLayout {

	/**
	 * Found once after inflation; setValueList writes to this view and tvTodayEarn.
	 */
	private TextView tvEarn;
	private TextView tvTodayEarn;

	public AccountBottomTwoView(Context context) {
		this(context, null);
	}

	public AccountBottomTwoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// attachToRoot is true, so the layout's views become children of this view and
		// findViewById can find them.
		LayoutInflater.from(context).inflate(R.layout.view_account_bottom, this, true);
		tvEarn = (TextView) findViewById(R.id.account_bottom_tv_earn);
		tvTodayEarn = (TextView) findViewById(R.id.account_bottom_tv_today_earn);
	}

	/**
	 * 依次为：累计收益、今日收益
	 */
	public void setValueList(List<String> values) {
		// The list must have at least two entries, or get throws IndexOutOfBoundsException; any
		// extra entries are ignored.
		tvEarn.setText(values.get(0));
		tvTodayEarn.setText(values.get(1));
	}

	/**
	 * Each of these setters looks the view up again and replaces any listener set on it before; a
	 * null listener removes it.
	 */
	public void setTvAccountBlanceClick(View.OnClickListener listener) {
		findViewById(R.id.account_bottom_tv_balance).setOnClickListener(listener);
	}

	public void setTvRedPacketClick(View.OnClickListener listener) {
		findViewById(R.id.account_bottom_tv_red_packet).setOnClickListener(listener);
	}

	public void setTvTradeListClick(View.OnClickListener listener) {
		findViewById(R.id.account_bottom_tv_trade_list).setOnClickListener(listener);
	}

	public void setTvBankClick(View.OnClickListener listener) {
		findViewById(R.id.account_bottom_tv_bank).setOnClickListener(listener);
	}

	/**
	 * The recharge and withdraw buttons are wired the same way as the menu entries.
	 */
	public void setBtnRechargeClick(View.OnClickListener listener) {
		findViewById(R.id.account_bottom_btn_recharge).setOnClickListener(listener);
	}

	public void setBtnWithdrawClick(View.OnClickListener listener) {
		findViewById(R.id.account_bottom_btn_withdraw).setOnClickListener(listener);
	}

	public void setTvWalletClick(View.OnClickListener listener) {
		findViewById(R.id.account_bottom_tv_wallet).setOnClickListener(listener);
	}

	public void setTvSetClick(View.OnClickListener listener) {
		findViewById(R.id.account_bottom_tv_set).setOnClickListener(listener);
	}

	public void setTvTransferClick(View.OnClickListener listener) {
		findViewById(R.id.account_bottom_tv_transfer).setOnClickListener(listener);
	}

	public void setTvColletionClick(View.OnClickListener listener) {
		findViewById(R.id.account_bottom_tv_collection).setOnClickListener(listener);
	}
}
