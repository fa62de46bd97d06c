/*
 * Inflates the login form and hands its fields and buttons to the caller through getters. The
 * caller reads the text and attaches the listeners.
 */
package com.rd.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rd.dljr.R;

/**
 * 登录表单：用户名、密码、登录按钮、忘记密码和注册入口
 */
public class LoginView extends LinearLayout {

	private EditText etName;
	private EditText etPassword;
	private View btnLogin;
	private View tvForgetPwd;
	private View tvOtherLogin;

	public LoginView(Context context) {
		this(context, null);
	}

	public LoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// The views must be inflated into this layout before the lookups below can find them.
		LayoutInflater.from(context).inflate(R.layout.view_login, this, true);
		etName = (EditText) findViewById(R.id.login_et_name);
		etPassword = (EditText) findViewById(R.id.login_et_password);
		btnLogin = findViewById(R.id.login_btn_login);
		tvForgetPwd = findViewById(R.id.login_tv_forget_pwd);
		tvOtherLogin = findViewById(R.id.login_tv_other_login);
	}

	/**
	 * None of the getters attach a listener; wiring the clicks is left to the caller.
	 */
	public View getBtnLogin() {
		return btnLogin;
	}

	/**
	 * The caller reads the login name from this field.
	 */
	public EditText getEtName() {
		return etName;
	}

	public EditText getEtPassword() {
		return etPassword;
	}

	public View getTvForgetPwd() {
		return tvForgetPwd;
	}

	/** 注册入口 */
	public View getTvOtherLogin() {
		return tvOtherLogin;
	}
}
