/*
 * Inflates the account header and keeps references to its child views. setValueList writes six
 * values in a fixed order, including the avatar, which is loaded through the app's ImageLoader. A
 * getter and two setters hand the switch view and the click targets to the caller.
 */
package com.rd.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.app.utils.ImageLoader;
import com.rd.dljr.R;

import java.util.List;

/**
 * 账户页头部：头像、用户名、消息、总资产、收益和切换按钮
 */
public class AccountTopView extends RelativeLayout {

	private RoundImageView rivHead;
	private TextView tvName;
	/**
	 * Listens for clicks on the message area, while ivMsgDot only shows or hides the unread mark.
	 */
	private View llMsg;
	private View ivMsgDot;
	private TextView tvTotal;
	private TextView tvEarn;
	private TextView tvTodayEarn;
	private View ivSwitch;

	public AccountTopView(Context context) {
		this(context, null);
	}

	public AccountTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_account_top, this, true);
		rivHead = (RoundImageView) findViewById(R.id.account_top_riv_head);
		tvName = (TextView) findViewById(R.id.account_top_tv_name);
		llMsg = findViewById(R.id.account_top_ll_msg);
		ivMsgDot = findViewById(R.id.account_top_iv_msg_dot);
		tvTotal = (TextView) findViewById(R.id.account_top_tv_total);
		tvEarn = (TextView) findViewById(R.id.account_top_tv_earn);
		tvTodayEarn = (TextView) findViewById(R.id.account_top_tv_today_earn);
		ivSwitch = findViewById(R.id.account_top_iv_switch);
	}

	/**
	 * 依次为：总资产、累计收益、今日收益、头像地址、用户名、未读消息数
	 */
	public void setValueList(List<String> values) {
		// The list must hold at least six entries, or get throws IndexOutOfBoundsException.
		tvTotal.setText(values.get(0));
		tvEarn.setText(values.get(1));
		tvTodayEarn.setText(values.get(2));
		ImageLoader loader = ImageLoader.getInstances(getContext());
		// The loader is shared, so its stub_id is set to the default head drawable each time
		// before the avatar is displayed.
		loader.stub_id = R.drawable.default_tx;
		loader.DisplayImage(values.get(3), rivHead);
		tvName.setText(values.get(4));
		String unread = values.get(5);
		// The dot is hidden only for null or exactly "0". For example, "3", "00" and "" all show
		// it.
		ivMsgDot.setVisibility(unread == null || "0".equals(unread) ? View.GONE : View.VISIBLE);
	}

	/** 展开/收起产品面板的按钮 */
	public View getIvSwitch() {
		// Returned as is, so the caller attaches its own listener and toggles the panel.
		return ivSwitch;
	}

	public void setRivHeadClick(View.OnClickListener listener) {
		rivHead.setOnClickListener(listener);
	}

	public void setIvMsg(View.OnClickListener listener) {
		llMsg.setOnClickListener(listener);
	}
}
