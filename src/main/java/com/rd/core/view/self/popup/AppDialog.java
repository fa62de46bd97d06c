/*
 * Wraps a plain Dialog around the dia_hint layout, which each constructor inflates right away so
 * the setters can be called before the dialog is shown. initLayout inflates the layout and lets
 * xUtils ViewUtils fill the ViewHolder fields from their @ViewInject ids. onCreate then installs
 * that same layout as the content view. Every setter works through the holder, changing the text,
 * click listeners or visibility of the title, hint, confirm and cancel views.
 */
package com.rd.core.view.self.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rd.dljr.R;

// 处理没有loading的对话框
public class AppDialog extends Dialog {
	/**
	 * Root of the inflated dia_hint layout; it is created in the constructor and handed to
	 * setContentView in onCreate.
	 */
	LinearLayout layout;
	ViewHolder holder;
	Context context;

	public AppDialog(Context context) {
		super(context);
		this.context = context;
		initLayout();
	}

	public AppDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		initLayout();
	}

	public AppDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
		initLayout();
	}

	/**
	 * Reads the context field, so each constructor assigns context before calling this. The layout
	 * is inflated with no parent, so the holder's views exist as soon as the constructor returns.
	 */
	private void initLayout() {
		layout = (LinearLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.dia_hint, null);
		holder = new ViewHolder();
		ViewUtils.inject(holder, layout);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
	}

	public void setDialogEnsuereListener(View.OnClickListener ensuereListener) {
		holder.tv_ensuere.setOnClickListener(ensuereListener);
	}

	public void setEnsuere(CharSequence ensuere) {
		holder.tv_ensuere.setText(ensuere);
	}

	public void setDialogEnsuereListener(View.OnClickListener ensuereListener,
			CharSequence ensuere) {
		holder.tv_ensuere.setOnClickListener(ensuereListener);
		holder.tv_ensuere.setText(ensuere);
	}

	public void setDialogCanceListener(View.OnClickListener canceListener,
			CharSequence cancel) {
		holder.tv_cancel.setOnClickListener(canceListener);
		holder.tv_cancel.setText(cancel);
	}

	public void setCancel(CharSequence cancel) {
		holder.tv_cancel.setText(cancel);
	}

	/**
	 * Making the title visible here undoes an earlier deleteDialogTitle.
	 */
	public void setDialogTitle(CharSequence title) {
		holder.tv_title.setText(title);
		holder.tv_title.setVisibility(View.VISIBLE);
	}

	public void deleteDialogTitle() {
		holder.tv_title.setVisibility(View.GONE);
	}

	public void setDialogHint(CharSequence hint) {
		holder.tv_hint.setText(hint);
		holder.tv_hint.setVisibility(View.VISIBLE);
	}

	/**
	 * The divider dv always follows the cancel button, so the two never end up with different
	 * visibility.
	 */
	public void setDialogCancelShow(boolean isShow) {
		if (isShow) {
			holder.tv_cancel.setVisibility(View.VISIBLE);
			holder.dv.setVisibility(View.VISIBLE);
		} else {
			holder.tv_cancel.setVisibility(View.GONE);
			holder.dv.setVisibility(View.GONE);
		}

	}

	class ViewHolder {
		@ViewInject(R.id.dia_tv_cancel)
		TextView tv_cancel;
		@ViewInject(R.id.dia_tv_ensuere)
		TextView tv_ensuere;
		@ViewInject(R.id.dia_tv_hint)
		TextView tv_hint;
		@ViewInject(R.id.dia_tv_title)
		TextView tv_title;
		@ViewInject(R.id.dia_dv)
		View dv;

	}
}
