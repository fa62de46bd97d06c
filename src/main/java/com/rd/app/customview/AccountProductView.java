/*
 * Inflates the account product panel and fills its two amount texts from a list, first the
 * investing amount and then the amount due.
 */
package com.rd.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.dljr.R;

import java.util.List;

/**
 * 账户页的产品面板：投资中金额和待收金额
 */
public class AccountProductView extends LinearLayout {

	private TextView tvInvesting;
	private TextView tvCollection;

	public AccountProductView(Context context) {
		this(context, null);
	}

	public AccountProductView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Attaching to this view lets the two lookups below find the inflated text views.
		LayoutInflater.from(context).inflate(R.layout.view_account_product, this, true);
		tvInvesting = (TextView) findViewById(R.id.account_product_tv_investing);
		tvCollection = (TextView) findViewById(R.id.account_product_tv_collection);
	}

	/**
	 * 依次为：投资中金额、待收金额
	 */
	public void setValueList(List<String> values) {
		// The list needs at least two entries, or get throws IndexOutOfBoundsException.
		tvInvesting.setText(values.get(0));
		tvCollection.setText(values.get(1));
	}
}
