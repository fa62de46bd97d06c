/*
 * Builds a dialog with the dialog_style theme and the dialog_progress layout, and only
 * createDialog can construct it. setMessage writes into progress_tv_msg and returns the same
 * dialog, so it can be chained before show().
 */
package com.rd.core.view.self.popup;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.rd.dljr.R;

/** A waiting dialog: a spinner and a message. */
public class CustomProgressDialog extends Dialog {

	private CustomProgressDialog(Context context) {
		super(context, R.style.dialog_style);
		setContentView(R.layout.dialog_progress);
	}

	public static CustomProgressDialog createDialog(Context context) {
		return new CustomProgressDialog(context);
	}

	/**
	 * Works straight after creation because the constructor has already set the content view.
	 */
	public CustomProgressDialog setMessage(String message) {
		((TextView) findViewById(R.id.progress_tv_msg)).setText(message);
		return this;
	}
}
