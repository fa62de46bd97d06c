/*
 * Declares the views of the act_lockchange layout as public fields keyed by resource id, and names
 * that layout through getRId. Four fields cover the action bar; the other three cover the
 * LockPatternView and its two hint texts.
 */
package com.rd.dljr.viewholder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.app.lock.LockPatternView;
import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

/**
 * 
 * 修改手势密码
 */
public class Act_lockchange extends AbstractViewHolder {

	@ViewInject(rid = R.id.action_bar)
	public RelativeLayout action_bar;
	@ViewInject(rid = R.id.actionbar_btn_left)
	public ImageView actionbar_btn_left;
	@ViewInject(rid = R.id.actionbar_tv_name)
	public TextView actionbar_tv_name;
	@ViewInject(rid = R.id.actionbar_iv_right)
	public ImageView actionbar_iv_right;
	/**密码手势*/
	@ViewInject(rid = R.id.lock_change_pattern)
	public LockPatternView lock_change_pattern;
	/**修改手势提示*/
	@ViewInject(rid = R.id.lock_change_hint)
	public TextView lock_change_hint;
	/**忘记手势提示*/
	@ViewInject(rid = R.id.lock_forget_hint)
	public TextView lock_forget_hint;

	/**
	 * Final, so a subclass cannot point this holder at another layout.
	 */
	@Override
	public final int getRId() {
		return R.layout.act_lockchange;
	}
}
