/*
 * Login screen: it checks that the name and password are not empty, sends them to the login
 * endpoint and, on success, stores the returned user info and username. It then opens the
 * lock-pattern setup and closes itself. On open the last saved username is filled in. Registration
 * is started for a result; when it returns RESULT_OK its name and password are filled in and a
 * login is sent at once.
 */
package com.rd.app.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import com.google.gson.Gson;
import com.rd.app.activity.ForgetPwdAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.RegisterAct;
import com.rd.app.bean.LocalNameBean;
import com.rd.app.bean.r.RUserInfoBean;
import com.rd.app.bean.s.SLoginBean;
import com.rd.app.custom.MyApplication;
import com.rd.app.custom.SharedInfo;
import com.rd.app.lock.LockSetupActivity;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_login;
import com.rd.framework.activity.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFrag extends BasicFragment<Frag_login> {
	/**
	 * Request code that ties the register screen's result to onActivityResult.
	 */
	private int REGISTERCODE=100;
	private SLoginBean login;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
	}

	private void bindEvent() {
		viewHolder.actionbar_tv_title.setText(getString(R.string.login_title));// 标题
		viewHolder.actionbar_ll_left.setVisibility(View.VISIBLE);// 左边返回
		viewHolder.include_iv_left.setVisibility(View.VISIBLE);
		viewHolder.actionbar_ll_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When opened with type "overdue", back sets the home flag and opens the main tab
				// screen instead of just closing.
				if ("overdue".equals(getActivity().getIntent().getStringExtra("type"))) {
					MyApplication.getInstance().isHome = true;
					ActivityUtils.push(getActivity(), MainTabAct.class);
				} else {
					ActivityUtils.pop(getActivity());// 退出该页面
				}
			}
		});
		viewHolder.actionbar_tv_right.setText("注册");
		viewHolder.actionbar_tv_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), RegisterAct.class,REGISTERCODE);
			}
		});
		viewHolder.login_lv.getBtnLogin().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String name = viewHolder.login_lv.getEtName().getText().toString();
						// The name is checked before the password, so only the first empty field
						// is reported.
						if (!AppTools.checkStringNoNull(name)) {
							AppTools.toast(getString(R.string.login_nullerr_name));
						} else {
							String password = viewHolder.login_lv.getEtPassword().getText().toString();
							if (!AppTools.checkStringNoNull(password)) {
								AppTools.toast(getString(R.string.login_nullerr_passwork));
							} else {
								requestLogin(); // 发起登录
							}
						}
					}
				});
		// Prefills the username saved after the last successful login; it is null on first use.
		LocalNameBean localNameBean = SharedInfo.getInstance().get(
				LocalNameBean.class, null);
		if (localNameBean != null) {
			viewHolder.login_lv.getEtName().setText(localNameBean.getLocalName());
		}
		viewHolder.login_lv.getTvForgetPwd().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), ForgetPwdAct.class); // 忘记密码
			}
		});
		viewHolder.login_lv.getTvOtherLogin().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), RegisterAct.class,REGISTERCODE);
			}
		});

	}

	private void requestLogin() {
		login = new SLoginBean();
		String pwd = viewHolder.login_lv.getEtPassword().getText().toString();
		login.setId(viewHolder.login_lv.getEtName().getText().toString());
		// The password is sent as Base64 of its platform default charset bytes, not as typed.
		login.setPwd(Base64.encodeToString(pwd.getBytes(), Base64.DEFAULT));
		NetUtils.send("user/doLogin.html", login, new EasyRequset(getActivity(), true) {

					@Override
					protected void onData(JSONObject data) throws JSONException {
						SharedInfo sharedInfo = SharedInfo.getInstance();
						Gson gson = new Gson();
						// The whole response object is mapped onto the user bean.
						RUserInfoBean userInfoBean = gson.fromJson(data.toString(),RUserInfoBean.class);
						sharedInfo.setUserInfoBean(userInfoBean);// 保存登录信息
						LocalNameBean nameBean = new LocalNameBean();// 保存本地登录名
						nameBean.setLocalName(userInfoBean.getUsername());
						sharedInfo.put(nameBean);
						Intent intent = new Intent();
						intent.putExtra("type", "set");
						// Lock setup opens with type "set" before this screen is popped, so the
						// user lands on pattern setup.
						ActivityUtils.push(getActivity(),LockSetupActivity.class,intent);
						ActivityUtils.pop(getActivity());

					}
				});

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REGISTERCODE && resultCode == Activity.RESULT_OK) {
			// Both fields are filled because requestLogin reads its values from these views.
			viewHolder.login_lv.getEtName().setText(data.getStringExtra("name"));
			viewHolder.login_lv.getEtPassword().setText(data.getStringExtra("password"));
			requestLogin(); //直接登陆
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
