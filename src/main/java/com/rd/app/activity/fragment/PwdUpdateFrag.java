/*
 * Changes the login or payment password, or sets a new payment password, depending on the "type"
 * extra of the hosting activity's intent. bindEvent reads that type once to pick the header and
 * hide rows, then wires the clear buttons, show-password toggles, whitespace trimming and the
 * confirm button. On confirm the inputs are checked in turn. For "pwd" the Base64-encoded old and
 * new values are posted to the login password endpoint, and every other type posts them with the
 * type to the payment password endpoint. A success response shows a toast and pops the activity.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;

import com.rd.app.activity.ForgetPwdAct;
import com.rd.app.bean.s.SUpdatePayPwdBean;
import com.rd.app.bean.s.SUpdatePwdBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_pwd_update;
import com.rd.framework.activity.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码页面
 * 
 * 
 */
public class PwdUpdateFrag extends BasicFragment<Frag_pwd_update> {
	/**
	 * Read in bindEvent from the activity intent; null or any unmatched value is handled as
	 * changing the payment password.
	 */
	private String type;// 标记从哪一个页面跳转过来的
	/**
	 * True while the new password field shows plain text; its eye icon flips it.
	 */
	private boolean eyeOpen = false;
	private boolean confirmEyeOpen = false;// 确认密码的明文，与eyeOpen分开

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
	}

	/**
	 * 绑定事件监听器
	 */
	private void bindEvent() {
		type = getActivity().getIntent().getStringExtra("type");
		// Setting a payment password hides the old password row. Both this case and the login
		// password case hide the forgot link, which opens the payment password reset.
		if ("setPayPwd".equals(type)) {
			setHeader(true, getString(R.string.pwd_manager_tv_set), null);
			viewHolder.update_rl_old_pwd.setVisibility(View.GONE);
			viewHolder.pay_tv_forget_pwd.setVisibility(View.GONE);
		} else if ("pwd".equals(type)) {
			setHeader(true, getString(R.string.pwd_manager_tv_update_login_pwd), null);
			viewHolder.pay_tv_forget_pwd.setVisibility(View.GONE);

		} else {
			setHeader(true, getString(R.string.pwd_manager_tv_update_pay_pwd), null);
		}

		viewHolder.update_iv_clear_old.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				viewHolder.pwd_update_et_old_pwd.setText("");

			}
		});

		viewHolder.update_iv_clear_new.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				viewHolder.pwd_update_et_new_pwd.setText("");

			}
		});

		// The clear icon for the new password shows only while its field has focus; the old
		// password field further down follows the same rule.
		viewHolder.pwd_update_et_new_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				if (arg1) {
					viewHolder.update_iv_clear_new.setVisibility(View.VISIBLE);
				} else {
					viewHolder.update_iv_clear_new.setVisibility(View.GONE);
				}

			}
		});
		// Here focus drives the eye icon rather than a clear icon, so the confirm field's
		// plain-text toggle can be reached only while that field is focused.
		viewHolder.pwd_update_et_confirm_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				if (arg1) {
					viewHolder.pwd_update_iv_confirm_eye.setVisibility(View.VISIBLE);
				} else {
					viewHolder.pwd_update_iv_confirm_eye.setVisibility(View.GONE);
				}
			}
		});
		/**
		 * 确认密码的明文
		 */
		viewHolder.pwd_update_iv_confirm_eye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// This icon has its own flag; the new-password eye keeps eyeOpen.
				if (confirmEyeOpen) {
					confirmEyeOpen = false;
					viewHolder.pwd_update_iv_confirm_eye.setImageDrawable(getResources().getDrawable(R.drawable.signup_bxs));
					// Class text plus the password variation masks the characters; plain class
					// text shows them.
					viewHolder.pwd_update_et_confirm_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				} else {
					confirmEyeOpen = true;
					viewHolder.pwd_update_iv_confirm_eye.setImageDrawable(getResources().getDrawable(R.drawable.signup_xs));
					viewHolder.pwd_update_et_confirm_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
				}
			}
		});

		viewHolder.pwd_update_iv_eye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (eyeOpen) {
					eyeOpen = false;
					viewHolder.pwd_update_iv_eye.setImageDrawable(getResources().getDrawable(R.drawable.signup_bxs));
					viewHolder.pwd_update_et_new_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				} else {
					eyeOpen = true;
					viewHolder.pwd_update_iv_eye.setImageDrawable(getResources().getDrawable(R.drawable.signup_xs));
					viewHolder.pwd_update_et_new_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
				}
			}
		});

		viewHolder.pwd_update_et_old_pwd.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				// Strips leading and trailing whitespace: for " ab" the trimmed length 2 is below
				// 3, so the text becomes "ab" with the cursor at 2. setText fires this watcher
				// again, and the lengths then match, which ends the loop.
				if (s.toString().trim().length() < s.toString().length()) {
					viewHolder.pwd_update_et_old_pwd.setText(s.toString().trim());
					viewHolder.pwd_update_et_old_pwd.setSelection(s.toString().trim().length());
				}

			}
		});
		viewHolder.pwd_update_et_confirm_pwd.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				// Same trimming as the old password field, applied to the confirm field.
				if (s.toString().trim().length() < s.toString().length()) {
					viewHolder.pwd_update_et_confirm_pwd.setText(s.toString().trim());
					viewHolder.pwd_update_et_confirm_pwd.setSelection(s.toString().trim().length());
				}

			}
		});
		viewHolder.pwd_update_et_new_pwd.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				// Same trimming again, applied to the new password field.
				if (s.toString().trim().length() < s.toString().length()) {
					viewHolder.pwd_update_et_new_pwd.setText(s.toString().trim());
					viewHolder.pwd_update_et_new_pwd.setSelection(s.toString().trim().length());
				}

			}
		});
		viewHolder.pwd_update_et_old_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				if (arg1) {
					viewHolder.update_iv_clear_old.setVisibility(View.VISIBLE);
				} else {
					viewHolder.update_iv_clear_old.setVisibility(View.GONE);
				}
			}
		});

		/******* 确定按钮的处理 *******/
		viewHolder.update_btn_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String oldPwd = viewHolder.pwd_update_et_old_pwd.getText().toString();
				String newPwd = viewHolder.pwd_update_et_new_pwd.getText().toString();
				String confirmPwd = viewHolder.pwd_update_et_confirm_pwd.getText().toString();
				// Checks run in order, and the first failure shows its toast and stops. The old
				// password is required unless type is "setPayPwd", which hides its row.
				if (!"setPayPwd".equals(type) && !AppTools.checkStringNoNull(oldPwd)) {
					AppTools.toast(getString(R.string.pwd_update_et_old_pwd_hint));
					return;
				}
				if (!AppTools.checkPwd(newPwd)) {
					AppTools.toast(getString(R.string.pwd_update_et_new_pwd_hint));
					return;
				}
				if(!AppTools.checkStringNoNull(newPwd)){
					AppTools.toast(getString(R.string.pwd_update_et_new_pwd_toast));
					return;
				}
				if (!AppTools.checkStringNoNull(confirmPwd)) {
					AppTools.toast(getString(R.string.pwd_update_et_confirm_pwd_hint));
					return;
				}
				// The comparison is exact; the watchers have already trimmed both fields, so only
				// inner characters can differ.
				if (!newPwd.equals(confirmPwd)) {
					AppTools.toast(getString(R.string.pwd_update_et_defient));
					return;
				}
				if ("pwd".equals(type)) {
					SUpdatePwdBean sUpdatePwdBean = new SUpdatePwdBean();
					// Both values are sent as Base64 with the DEFAULT flags, which append a line
					// break to the output.
					sUpdatePwdBean.setOld_pwd(Base64.encodeToString(oldPwd.getBytes(), Base64.DEFAULT));
					sUpdatePwdBean.setNew_pwd(Base64.encodeToString(newPwd.getBytes(), Base64.DEFAULT));
					NetUtils.send("account/motifyPwd.html", sUpdatePwdBean, new EasyRequset(getActivity()) {

						@Override
						protected void onData(JSONObject result) throws JSONException {
							AppTools.toast(getString(R.string.pwd_update_update_success_toast));
							// Pops only in onData, so the screen stays open unless the server
							// returns data.
							ActivityUtils.pop(getActivity());
						}
					});
				} else {
					SUpdatePayPwdBean sUpdatePayPwdBean = new SUpdatePayPwdBean();
					// This branch serves "pay", "setPayPwd" and any other type, and it sends the
					// type along with both values; for "setPayPwd" the old value is whatever the
					// hidden field holds.
					sUpdatePayPwdBean.setType(type);
					sUpdatePayPwdBean.setOld_paypwd(Base64.encodeToString(oldPwd.getBytes(), Base64.DEFAULT));
					sUpdatePayPwdBean.setNew_paypwd(Base64.encodeToString(newPwd.getBytes(), Base64.DEFAULT));
					NetUtils.send("user/updateTppPayPwd.html", sUpdatePayPwdBean, new EasyRequset(getActivity()) {

						@Override
						protected void onData(JSONObject result) throws JSONException {
							AppTools.toast(getString(R.string.pwd_update_update_success_toast));
							ActivityUtils.pop(getActivity());
						}
					});
				}
			}
		});
		viewHolder.pay_tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// Opens the reset screen with type "pay", the same value the manager screen sends
				// for the payment row.
				intent.putExtra("type", "pay");
				ActivityUtils.push(getActivity(), ForgetPwdAct.class,intent);
				
			}
		});
	}
}
