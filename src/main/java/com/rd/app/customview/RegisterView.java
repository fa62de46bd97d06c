/*
 * Inflates the registration form and exposes its three inputs and button through getters. The
 * caller compares the passwords and wires the button.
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
 * 注册表单：用户名、密码、确认密码、注册按钮
 */
public class RegisterView extends LinearLayout {

	private EditText etName;
	private EditText etPassword;
	private EditText etPasswordAgain;
	private View btnRegister;

	public RegisterView(Context context) {
		this(context, null);
	}

	public RegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Inflation comes first so the lookups below can find the fields.
		LayoutInflater.from(context).inflate(R.layout.view_register, this, true);
		etName = (EditText) findViewById(R.id.register_et_name);
		etPassword = (EditText) findViewById(R.id.register_et_password);
		etPasswordAgain = (EditText) findViewById(R.id.register_et_password_again);
		btnRegister = findViewById(R.id.register_btn_register);
	}

	public EditText getEtName() {
		return etName;
	}

	public EditText getEtPassword() {
		return etPassword;
	}

	public EditText getEtPasswordAgain() {
		return etPasswordAgain;
	}

	/**
	 * The button is returned without a listener; the caller attaches one.
	 */
	public View getBtnRegister() {
		return btnRegister;
	}
}
