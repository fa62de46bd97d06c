/*
 * Lets the user bind either an email address or a phone number, with the mode chosen once from the
 * launching intent's "type" extra. "email" selects email, and any other value, including a missing
 * extra, selects phone. Both modes reuse one layout: an input field, a code field, a get-code view
 * and a submit button. Get-code validates the input, asks the server for a code and, on a
 * response, starts a Countdown on the get-code view and sets isGetCode. Submit requires valid
 * input, that flag and a non-empty code before sending the bind request and popping the activity.
 * Each clear icon shows only while its field has focus.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import com.rd.app.bean.s.SBindEmailBean;
import com.rd.app.bean.s.SBindPhoneBean;
import com.rd.app.cfg.Countdown;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_bind_email;
import com.rd.framework.activity.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BindEmailFrag extends BasicFragment<Frag_bind_email> {

	/**
	 * Set to true only inside the two get-code onData callbacks; both submit handlers refuse to
	 * send while it is false.
	 */
	private boolean isGetCode = false;
	/**
	 * Compared as "email".equals(type), so a null extra falls through to the phone branch instead
	 * of throwing.
	 */
	private String type = "";

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must be read before bindEvent, which branches on it once; changing type later does not
		// swap the listeners already installed.
		type = getActivity().getIntent().getStringExtra("type");
		bindEvent();
		System.out.println("type  = "+type);
	}

	private void bindEvent() {
		if ("email".equals(type)) {
			setHeader(true, getString(R.string.bind_email_title), null);
			viewHolder.bind_email_tv_get_code.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String email = viewHolder.bind_email_et.getText().toString();
					if (!AppTools.checkEmail(email)) {
						AppTools.toast(getString(R.string.bind_email_toast1));
						return;
					}
					SBindEmailBean bean = new SBindEmailBean();
					bean.setEmail(email);
					NetUtils.send("account/getBindEmailCode.html", bean, new EasyRequset(getActivity()) {

						@Override
						protected void onData(JSONObject data) throws JSONException {
							// Reached only through onData, so a request that yields no data leaves
							// isGetCode false and submit keeps showing the missing-code toast.
							new Countdown(viewHolder.bind_email_tv_get_code, 60, "秒", false);
							isGetCode = true;
						}
					});
				}
			});
			viewHolder.bind_email_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The email is checked again at submit because the field can still be edited
					// after the code was requested.
					String email = viewHolder.bind_email_et.getText().toString();
					if (!AppTools.checkEmail(email)) {
						AppTools.toast(getString(R.string.bind_email_toast1));
						return;
					}
					if (!isGetCode) {
						AppTools.toast(getString(R.string.register_et_verification_code_err));
						return;
					}
					String code = viewHolder.bind_email_et_code.getText().toString();
					if (!AppTools.checkStringNoNull(code)) {
						AppTools.toast(getString(R.string.register_et_verification_code_hint));
						return;
					}
					SBindEmailBean bean = new SBindEmailBean();
					bean.setEmail(email);
					bean.setCode(code);
					NetUtils.send("account/bindEmail.html", bean, new EasyRequset(getActivity()) {

						@Override
						protected void onData(JSONObject data) throws JSONException {
							// On a successful bind the hosting activity is popped, closing this
							// screen.
							ActivityUtils.pop(BindEmailFrag.this.getActivity());
						}
					});
				}
			});
		} else {
			setHeader(true, getString(R.string.bind_phone_title), null);
			// Reuses the email widgets for a phone number: phone hint, phone keyboard, and a
			// single LengthFilter of 11 that replaces the field's filters, so input stops at the
			// 11th character.
			viewHolder.bind_email_et.setHint(R.string.bind_phone_et_hint);
			viewHolder.bind_email_et.setInputType(InputType.TYPE_CLASS_PHONE);
			int maxLength = 11;
			InputFilter[] fArray = new InputFilter[1];
			fArray[0] = new InputFilter.LengthFilter(maxLength);
			viewHolder.bind_email_et.setFilters(fArray);
			viewHolder.bind_email_tv_get_code.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String phone = viewHolder.bind_email_et.getText().toString();
					if (!AppTools.checkMobile(phone)) {
						AppTools.toast(getString(R.string.bind_phone_toast1));
						return;
					}
					SBindPhoneBean bean = new SBindPhoneBean();
					bean.setVerifyPhone(phone);
					// Made unclickable before sending so repeated taps cannot fire another code
					// request; this view is also handed to EasyRequset here, unlike in the email
					// branch.
					viewHolder.bind_email_tv_get_code.setClickable(false);
					NetUtils.send("user/verifyPhoneCode.html", bean, new EasyRequset(getActivity(), viewHolder.bind_email_tv_get_code) {

						@Override
						protected void onData(JSONObject data) throws JSONException {
							new Countdown(viewHolder.bind_email_tv_get_code, 60, "秒", false);
							isGetCode = true;
						}
					});
				}
			});
			viewHolder.bind_email_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String phone = viewHolder.bind_email_et.getText().toString();
					if (!AppTools.checkMobile(phone)) {
						AppTools.toast(getString(R.string.bind_phone_toast1));
						return;
					}
					if (!isGetCode) {
						AppTools.toast(getString(R.string.register_et_verification_code_err));
						return;
					}
					String code = viewHolder.bind_email_et_code.getText().toString();
					if (!AppTools.checkStringNoNull(code)) {
						AppTools.toast(getString(R.string.register_et_verification_code_hint));
						return;
					}
					SBindPhoneBean bean = new SBindPhoneBean();
					bean.setVerifyPhone(phone);
					bean.setCode(code);
					NetUtils.send("user/doVerifyPhone.html", bean, new EasyRequset(getActivity()) {

						@Override
						protected void onData(JSONObject data) throws JSONException {
							ActivityUtils.pop(BindEmailFrag.this.getActivity());

						}
					});
				}
			});
		}

		// The clear and focus listeners below are installed in both modes.
		viewHolder.bind_email_iv_clear_code.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				viewHolder.bind_email_et_code.setText("");

			}
		});
		viewHolder.bind_iv_clear_email.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				viewHolder.bind_email_et.setText("");

			}
		});
		// Each clear icon is visible only while its own field has focus and is GONE otherwise, so
		// it takes no layout space.
		viewHolder.bind_email_et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					viewHolder.bind_email_iv_clear_code.setVisibility(View.VISIBLE);
				} else {
					viewHolder.bind_email_iv_clear_code.setVisibility(View.GONE);
				}
			}
		});
		viewHolder.bind_email_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					viewHolder.bind_iv_clear_email.setVisibility(View.VISIBLE);
				} else {
					viewHolder.bind_iv_clear_email.setVisibility(View.GONE);
				}

			}
		});

	}

}
