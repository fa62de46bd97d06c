/*
 * 注册页：校验用户名、密码和重复密码，通过后用 user/doRegister.html 注册，成功就带着账号密码关闭本页。
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import com.rd.app.bean.s.SLoginBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_register;
import com.rd.framework.activity.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册: on success returns "name" and "password" (plain) to the login screen, which logs in.
 */
public class RegisterFrag extends BasicFragment<Frag_register> {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, getString(R.string.register_title), null);
		viewHolder.register_rv.getBtnRegister().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the name is trimmed; the passwords are compared exactly as typed.
				final String name = viewHolder.register_rv.getEtName().getText().toString().trim();
				final String password = viewHolder.register_rv.getEtPassword().getText().toString();
				String again = viewHolder.register_rv.getEtPasswordAgain().getText().toString();
				// Checks run in order: name present, password format, then both passwords equal;
				// only the first failure is shown.
				if (!AppTools.checkStringNoNull(name)) {
					AppTools.toast(getString(R.string.login_nullerr_name));
				} else if (!AppTools.checkPwd(password)) {
					AppTools.toast(getString(R.string.pwd_update_et_new_pwd_hint));
				} else if (!password.equals(again)) {
					AppTools.toast(getString(R.string.pwd_update_et_defient));
				} else {
					SLoginBean bean = new SLoginBean();
					bean.setId(name);
					// The password bytes, in the platform default charset, are Base64-encoded for
					// the request.
					bean.setPwd(Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
					NetUtils.send("user/doRegister.html", bean, new EasyRequset(getActivity(), true) {

						@Override
						protected void onData(JSONObject data) throws JSONException {
							AppTools.toast(getString(R.string.register_success));
							Intent intent = new Intent();
							intent.putExtra("name", name);
							intent.putExtra("password", password);
							// The name and the unencoded password go back in the result intent.
							ActivityUtils.pop(getActivity(), intent);
						}
					});
				}
			}
		});
	}
}
