/*
 * 交易记录菜单：四行各自用一个带固定 type 的 TypeClick，点击后打开 TradeRecordListAct，并把 type 作为 int extra 传过去。
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rd.app.activity.TradeRecordListAct;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_trade_record;
import com.rd.framework.activity.ActivityUtils;

/**
 * 交易记录：四行菜单，各行打开 TradeRecordListAct（type 0 投资，1 充值提现，2 回款，3 自动投标）
 */
public class TradeRecordFrag extends BasicFragment<Frag_trade_record> {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, getString(R.string.trade_record_title), null);
		bindEvent();
	}

	private void bindEvent() {
		viewHolder.invest_record_item.setOnClickListener(new TypeClick(0));
		viewHolder.charge_cashed_item.setOnClickListener(new TypeClick(1));
		viewHolder.return_money_item.setOnClickListener(new TypeClick(2));
		viewHolder.tender_auto_item.setOnClickListener(new TypeClick(3));
	}

	/**
	 * Each instance keeps the type its row stands for.
	 */
	private class TypeClick implements View.OnClickListener {
		private int type;

		public TypeClick(int type) {
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			// Sent as an int extra named "type".
			intent.putExtra("type", type);
			ActivityUtils.push(getActivity(), TradeRecordListAct.class, intent);
		}
	}
}
