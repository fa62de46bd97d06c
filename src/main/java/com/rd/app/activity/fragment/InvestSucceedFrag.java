/*
 * Shows the result screen after an investment: the amount with a minus sign, a hidden continue
 * button, and a detail button that opens product or bond details. When a uuid was passed, the
 * detail button opens ProductDetailAct; otherwise it opens BondDetailAct with only the id. The
 * header's complete button pushes the main tab activity.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rd.app.activity.BondDetailAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.ProductDetailAct;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Invest_succeed;
import com.rd.framework.activity.ActivityUtils;

/**
 * 投资成功页面
 *
 */
public class InvestSucceedFrag extends BasicFragment<Invest_succeed> {
	private double investAmount;
	private int id;
	private String uuid;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setHeader(false, "投资", getString(R.string.complete), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), MainTabAct.class);
			}
		});


		Intent intent = getActivity().getIntent();
		id = intent.getIntExtra("id", 0);
		uuid = intent.getStringExtra("uuid");
		investAmount = intent.getDoubleExtra("invest_amount", 0);
		// Plain double concatenation, so an amount of 1000 is shown as "-1000.0".
		getViewHolder().invest_amount.setText("-" + investAmount);
		getViewHolder().continue_btn.setVisibility(View.GONE);
		getViewHolder().look_detail_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A uuid means a product; it is sent as a long, so it must parse as a number or
				// parseLong throws NumberFormatException.
				if (uuid != null) {
					Intent intent = new Intent();
					intent.putExtra("id", id);
					intent.putExtra("uuid", Long.parseLong(uuid));
					ActivityUtils.push(getActivity(), ProductDetailAct.class, intent);
				} else {
					// With no uuid, the bond detail screen gets only the id.
					Intent intent = new Intent();
					intent.putExtra("id", id);
					ActivityUtils.push(getActivity(), BondDetailAct.class, intent);
				}
			}
		});
	}
}
