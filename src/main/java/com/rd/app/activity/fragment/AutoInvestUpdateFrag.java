/*
 * Loads the current auto-invest settings from invest/toAutoInvest.html into the form and posts
 * edits back to invest/doAutoInvest.html. The on/off state lives in the status field, which
 * setStatus keeps in step with the switch icon's opacity. The three term checkboxes drive the
 * month range that showTime displays. commit checks the inputs, packs them into an SAutoInvest and
 * closes the screen on success.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.rd.app.bean.s.STokenBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_auto_invest_update;
import com.rd.framework.activity.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动投标设置：开关、投标期限（三档）、最低年化利率、每次投标金额和项目金额范围
 */
public class AutoInvestUpdateFrag extends BasicFragment<Frag_auto_invest_update> {
	/**
	 * 1 means on and any other value shows as off. Toggling from any non-1 value sets 1. It stays
	 * 0 until the load reply sets it.
	 */
	private int status;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, getString(R.string.auto_invest_title), null);
		bindEvent();
		NetUtils.send("invest/toAutoInvest.html", new STokenBean(), new EasyRequset(getActivity(), true) {
			@Override
			protected void onData(JSONObject data) throws JSONException {
				setData(data);
			}
		});
	}

	private void bindEvent() {
		viewHolder.auto_invest_iv_status_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setStatus(status == 1 ? 0 : 1);
			}
		});
		// Each title row toggles its detail block; the money row toggles two blocks together.
		viewHolder.auto_invest_rl_time_one.setOnClickListener(new Expand(viewHolder.auto_invest_ll_time_two));
		viewHolder.auto_invest_rl_apr_one.setOnClickListener(new Expand(viewHolder.auto_invest_ll_apr_two));
		viewHolder.auto_invest_rl_money_one.setOnClickListener(new Expand(viewHolder.auto_invest_ll_money_two,
				viewHolder.auto_invest_ll_money_thrid));
		// One listener serves all three boxes, since any change recalculates the whole range.
		CompoundButton.OnCheckedChangeListener timeListener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				showTime();
			}
		};
		viewHolder.auto_invest_cb_one.setOnCheckedChangeListener(timeListener);
		viewHolder.auto_invest_cb_two.setOnCheckedChangeListener(timeListener);
		viewHolder.auto_invest_cb_third.setOnCheckedChangeListener(timeListener);
		viewHolder.auto_invest_btn_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commit();
			}
		});
	}

	private void setData(JSONObject data) throws JSONException {
		setStatus(data.getInt("status"));
		// Wrapping the list in commas lets contains match whole entries. For "1,3" the string
		// ",1,3," contains ",1," and ",3," but not ",2,", and an entry such as 12 would not match
		// ",1,".
		String types = "," + data.getString("time_types") + ",";
		viewHolder.auto_invest_cb_one.setChecked(types.contains(",1,"));
		viewHolder.auto_invest_cb_two.setChecked(types.contains(",2,"));
		viewHolder.auto_invest_cb_third.setChecked(types.contains(",3,"));
		showTime();
		double apr = data.getDouble("apr_min");
		viewHolder.auto_invest_tv_apr.setText(getString(R.string.auto_invest_update_apr, AppTools.scienceTurnNum1(apr)));
		// The edit field gets the same rate as the label, so an untouched field submits the loaded
		// value.
		viewHolder.auto_invest_et_apr.setText(AppTools.scienceTurnNum1(apr));
		double money = data.getDouble("tender_money");
		viewHolder.auto_invest_tv_money.setText(getString(R.string.auto_invest_update_money, AppTools.scienceTurnNum1(money)));
		viewHolder.auto_invest_et_money.setText(AppTools.scienceTurnNum1(money));
		viewHolder.auto_invest_et_money_min.setText(noLimit(data.getDouble("money_min")));
		viewHolder.auto_invest_et_money_max.setText(noLimit(data.getDouble("money_max")));
		viewHolder.auto_invest_tv_use_money.setText(AppTools.scienceTurnNum(data.getDouble("use_money")));
	}

	/** 0 表示不限，显示为空 */
	private String noLimit(double value) {
		return value == 0 ? "" : AppTools.scienceTurnNum1(value);
	}

	private void setStatus(int status) {
		this.status = status;
		// Off is shown by dimming the switch to 30% opacity rather than swapping its image.
		viewHolder.auto_invest_iv_status_right.setAlpha(status == 1 ? 1f : 0.3f);
	}

	/** 勾选的期限所覆盖的月份：1-3、4-6、7-12 */
	private void showTime() {
		// min takes the lowest checked band and max the highest, so gaps are spanned: with boxes
		// one and three checked the range is 1 to 12 months. With none checked both are 0 and the
		// summary is blank.
		int min = viewHolder.auto_invest_cb_one.isChecked() ? 1 : viewHolder.auto_invest_cb_two.isChecked() ? 4
				: viewHolder.auto_invest_cb_third.isChecked() ? 7 : 0;
		int max = viewHolder.auto_invest_cb_third.isChecked() ? 12 : viewHolder.auto_invest_cb_two.isChecked() ? 6
				: viewHolder.auto_invest_cb_one.isChecked() ? 3 : 0;
		viewHolder.auto_invest_tv_time_min.setText(getString(R.string.auto_invest_update_month, min));
		viewHolder.auto_invest_tv_time_max.setText(getString(R.string.auto_invest_update_month, max));
		viewHolder.auto_invest_tv_time.setText(min == 0 ? "" : getString(R.string.auto_invest_update_time, min, max));
	}

	private void commit() {
		String apr = viewHolder.auto_invest_et_apr.getText().toString().trim();
		String money = viewHolder.auto_invest_et_money.getText().toString().trim();
		// An empty rate or amount stops the submit with a hint before any request is built.
		if (apr.length() == 0) {
			AppTools.toast(getString(R.string.auto_invest_update_apr_hint));
			return;
		}
		if (money.length() == 0) {
			AppTools.toast(getString(R.string.auto_invest_update_money_hint));
			return;
		}
		SAutoInvest s = new SAutoInvest();
		s.status = status;
		StringBuilder types = new StringBuilder();
		if (viewHolder.auto_invest_cb_one.isChecked()) {
			types.append("1,");
		}
		if (viewHolder.auto_invest_cb_two.isChecked()) {
			types.append("2,");
		}
		if (viewHolder.auto_invest_cb_third.isChecked()) {
			types.append("3,");
		}
		// At least one term band is required; with none ticked the builder is empty and a hint
		// shows.
		if (types.length() == 0) {
			AppTools.toast(getString(R.string.auto_invest_update_time_hint));
			return;
		}
		// Drops the trailing comma, so "1,3," becomes "1,3", the form that setData reads back.
		s.time_types = types.substring(0, types.length() - 1);
		s.apr_min = apr;
		s.tender_money = money;
		// Empty range fields are sent as "0", which noLimit shows as empty again on the next load.
		s.money_min = orZero(viewHolder.auto_invest_et_money_min.getText().toString().trim());
		s.money_max = orZero(viewHolder.auto_invest_et_money_max.getText().toString().trim());
		// The button is made unclickable so a second tap cannot send a duplicate request; the same
		// button is handed to EasyRequset with the request.
		viewHolder.auto_invest_btn_commit.setClickable(false);
		NetUtils.send("invest/doAutoInvest.html", s, new EasyRequset(getActivity(), viewHolder.auto_invest_btn_commit) {
			@Override
			protected void onData(JSONObject data) throws JSONException {
				AppTools.toast(getString(R.string.auto_invest_update_success));
				ActivityUtils.pop(getActivity());
			}
		});
	}

	private String orZero(String s) {
		return s.length() == 0 ? "0" : s;
	}

	/** 点标题行展开/收起下面的内容 */
	private class Expand implements View.OnClickListener {
		private View[] parts;

		public Expand(View... parts) {
			this.parts = parts;
		}

		@Override
		public void onClick(View v) {
			// The first part's state decides, and every part is set to the opposite of it, so a
			// group always ends up matching.
			int visibility = parts[0].getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
			for (View part : parts) {
				part.setVisibility(visibility);
			}
		}
	}

	/** invest/doAutoInvest.html 的参数 */
	private static class SAutoInvest {
		/**
		 * These field names repeat the keys that setData reads from the load reply.
		 */
		private Integer status;
		private String time_types;
		private String apr_min;
		private String tender_money;
		private String money_min;
		private String money_max;
	}
}
