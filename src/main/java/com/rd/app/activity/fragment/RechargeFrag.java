/*
 * Runs the recharge screen: it fetches a recharge session id and rule text, keeps the typed amount
 * to a money format, and submits the amount with that session id. When the screen is created,
 * bindEvent wires the listeners and initBank requests the session. The recharge button strips a
 * trailing point, refuses amounts below 1, and posts the amount together with the stored session
 * id. The returned HTML opens in WebViewMarkAct for a result, and an OK result closes this screen.
 */
package com.rd.app.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.bean.BankCardBean;
import com.rd.app.bean.s.SRechargeBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.SingleSelectDialog;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_recharge;
import com.rd.framework.activity.ActivityUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeFrag extends BasicFragment<Frag_recharge> {

	/**
	 * Marks the web-view launch, so onActivityResult can tell the recharge page's result apart
	 * from other results.
	 */
	public static final int REQUEST_CODE_RECHARGE = 100;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
		initBank();
	}

	private List<BankCardBean> bankList;
	private String[] bankStr;
	private Integer position;

	private SingleSelectDialog bankDialog;

	/**
	 * Set to true only inside a successful toRecharge response.
	 */
	private boolean isRequest = false;

	private SRechargeBean recharge;

	/**
	 * Comes from the toRecharge response and goes out with doRecharge; it is still null if the
	 * recharge button is used before that response has arrived.
	 */
	private String sessionId;

	Dialog dialog;

	/** 获取充值会话及充值规则 **/
	private void initBank() {
		NetUtils.send("account/toRecharge.html", new STokenBean(), new EasyRequset(getActivity(), true) {
			@Override
			protected void onData(JSONObject data) throws JSONException {
				isRequest = true;
				sessionId = data.getString("session_id");
				viewHolder.recharge_tv_rule.setText(data.getString("rule"));
			}
		});
	}

	private void bindEvent() {
		setHeader(true, getString(R.string.recharge_title), null);

		viewHolder.recharge_et_money.addTextChangedListener(new PointWatch());

		viewHolder.recharge_et_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					viewHolder.recharge_iv_clear_money.setVisibility(View.VISIBLE);
				} else {
					viewHolder.recharge_iv_clear_money.setVisibility(View.GONE);
				}
			}
		});

		viewHolder.recharge_iv_clear_money.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewHolder.recharge_et_money.setText("");

			}
		});

		viewHolder.recharge_tv_bank_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Until the session request has succeeded, tapping the bank name sends it again
				// instead of opening the picker.
				if (!isRequest){
					initBank();
				}else if (bankDialog != null){
					bankDialog.show();
				}
				
			}
		});

		viewHolder.recharge_btn_recharge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String money = viewHolder.recharge_et_money.getText().toString();
				// If the amount text fails this check, the amount hint is shown as a toast and
				// nothing is sent.
				if (!AppTools.checkStringNoNull(money)) {
					AppTools.toast(getString(R.string.recharge_et_money_hint));
				} else {
					// drop a trailing decimal point
					if (money.indexOf(".") + 1 == money.length()) {
						// For example "12." becomes "12". With no point, indexOf gives -1, so -1 +
						// 1 = 0 equals the length only for an empty string, which the branch above
						// has already handled.
						money = money.substring(0, money.length() - 1);
					}
					
					double m = Double.parseDouble(money);
					// For example "0.5" is refused with a toast, while "1" and anything larger
					// goes on to the request.
					if (m < 1){
						AppTools.toast(getString(R.string.recharge_et_money_toast));
					}else{
						recharge = new SRechargeBean();
						recharge.setMoney(money);
						recharge.setSession_id(sessionId);
						// The button is disabled before sending so that a second tap cannot start
						// another recharge; the button is also handed to the request.
						viewHolder.recharge_btn_recharge.setClickable(false);
						NetUtils.send("account/doRecharge.html", recharge, new EasyRequset(getActivity(), viewHolder.recharge_btn_recharge) {
							@Override
							protected void onData(JSONObject data) throws JSONException {
								Intent intent = new Intent();
								intent.putExtra("title", getString(R.string.recharge_title));
								// The web view gets the same path and bean as the request, plus
								// the HTML returned by the server.
								intent.putExtra("url", NetUtils.setWebUrl("account/doRecharge.html", recharge));
								intent.putExtra("html", data.getString("html"));
								ActivityUtils.push(getActivity(), WebViewMarkAct.class, intent, REQUEST_CODE_RECHARGE);
							}
						});
					}
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK from the recharge page pops this screen; a cancel or another code leaves
		// the form open.
		if (requestCode == REQUEST_CODE_RECHARGE && resultCode == Activity.RESULT_OK){
			ActivityUtils.pop(getActivity());
		}
	}

	/**
	 * Builds a single-choice dialog over bankStr. The chosen row's index is the lookup index into
	 * bankList, so both must be in the same order.
	 */
	private void initDialog() {
		bankDialog = dia.getSingleSelectDialog(getActivity(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				position = bankDialog.getSelectPosition();
				BankCardBean bean = bankList.get(position);

				String no = bean.getBankAccountNo();
				String lastFour;
				if (no.length() > 4) {
					// For example "6222000012345678" shows as "(5678)" after the bank name; a
					// number of four characters or fewer is shown whole.
					lastFour = no.substring(no.length() - 4, no.length());
				} else {
					lastFour = no;
				}
				viewHolder.recharge_tv_bank_name.setText(bean.getBankname() + "(" + lastFour + ")");

				bankDialog.dismiss();
			}
		}, bankStr);

	}

	/** 限制金额输入格式：最多两位小数，去掉多余的前导零 **/
	class PointWatch implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			System.out.println("" +s.toString().indexOf("."));
			System.out.println("" + s.length());
			 System.out.println("arg0" + s.toString());
			// Splits on a literal point, so "12.345" gives ["12", "345"]; Java's split drops
			// trailing empty parts, so "12." gives ["12"] and falls to the last branch.
			String[] money = s.toString().split("\\.");

			if (s.toString().indexOf(".") == 0) {
				// A leading point gets a zero in front: ".5" becomes "0.5".
				viewHolder.recharge_et_money.setText("0" + s.toString());
			} else if (money.length > 1) {

				if (money[1].length() > 2) {
					// A third decimal digit is removed by dropping the last character: "1.234"
					// becomes "1.23".
					viewHolder.recharge_et_money.setText(s.toString().substring(0, s.toString().length() - 1));
				}
				if (money[0].length() > 0 && money[1].length() > 0) {
					// An all-zero amount longer than three characters collapses to "0": "00.0"
					// parses to 0 and has length 4.
					if (Double.parseDouble(s.toString()) == 0 && s.length() > 3) {
						viewHolder.recharge_et_money.setText("0");
					}
				} else {
					if (Double.parseDouble(money[0]) == 0 && s.length() > 3) {
						viewHolder.recharge_et_money.setText("0");
					}
				}

			} else {
				// Without a point, "0000" collapses to "0", while "000" is kept because its length
				// is 3.
				if (s.toString().replace(".", "").length() > 0 && Double.parseDouble(s.toString()) == 0 && s.length() > 3) {
					viewHolder.recharge_et_money.setText("0");
				}
			}
			// Moves the cursor to the end, because each setText above replaces the text.
			viewHolder.recharge_et_money.setSelection(viewHolder.recharge_et_money.getText().toString().length());
		}

	}

}
