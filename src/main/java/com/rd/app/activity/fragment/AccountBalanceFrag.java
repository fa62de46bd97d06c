/*
 * Fills the balance screen from one of two sources. It uses an RAccountBean passed in the
 * launching intent under "bean", or, without one, a request to account/basic.html; both paths end
 * in setData. The button and row listeners are bound first, before any data arrives.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.view.View;

import com.rd.app.activity.CollectionListAct;
import com.rd.app.activity.RechargeAct;
import com.rd.app.activity.WithdrawAct;
import com.rd.app.bean.r.RAccountBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.net.NetUtils;
import com.rd.app.net.QuickRequest;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_account_balance;
import com.rd.framework.activity.ActivityUtils;

/**
 * 账户余额：可用、冻结、总额；充值、提现、资金记录入口
 */
public class AccountBalanceFrag extends BasicFragment<Frag_account_balance> {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, getString(R.string.account_balance_title), null);
		bindEvent();
		// A bean handed over by the caller saves a network round trip; an absent extra yields null
		// and triggers the request instead.
		RAccountBean bean = (RAccountBean) getActivity().getIntent().getSerializableExtra("bean");
		if (bean != null) {
			setData(bean);
		} else {
			requestAccount();
		}
	}

	/**
	 * These listeners only push other activities and read no fields, so they can be bound before
	 * the amounts are known.
	 */
	private void bindEvent() {
		viewHolder.balance_tv_recharge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), RechargeAct.class);
			}
		});
		viewHolder.balance_tv_withdraw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), WithdrawAct.class);
			}
		});
		// 整行可点：资金记录
		((View) viewHolder.account_blance_tv_record.getParent()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), CollectionListAct.class);
			}
		});
	}

	private void requestAccount() {
		// The reply is parsed as RAccountBean, the class passed here, and reaches setData through
		// onDataBean.
		NetUtils.send("account/basic.html", new STokenBean(), RAccountBean.class, new QuickRequest<RAccountBean>(getActivity()) {
			@Override
			protected void onDataBean(RAccountBean bean) {
				setData(bean);
			}
		});
	}

	private void setData(RAccountBean bean) {
		viewHolder.balance_tv_use_balance.setText(AppTools.scienceTurnNum(bean.getUse_money()));
		viewHolder.balance_tv_freezing_amount.setText(AppTools.scienceTurnNum(bean.getNo_use_money()));
		viewHolder.balance_tv_total.setText(AppTools.scienceTurnNum(bean.getTotal()));
	}
}
