package com.rd.app.lock;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Act_lockchange;
import com.rd.framework.reflection.ReflectUtils;

/**
 * 设置/修改手势密码: extra "type" is "set" (draw twice) or "update" (draw the current one first).
 */
public class LockSetupActivity extends FragmentActivity {
	private static final int CHECK = 0, FIRST = 1, SECOND = 2;
	private Act_lockchange holder;
	private int step;
	/** The first drawing of the new pattern. */
	private String first;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		holder = ReflectUtils.injectViewHolder(Act_lockchange.class, getLayoutInflater(), null);
		setContentView(holder.getRootView());
		boolean update = "update".equals(getIntent().getStringExtra("type"));
		holder.actionbar_tv_name.setText(update ? R.string.pwd_manager_tv_update_gesture_pwd : R.string.lock_title_set);
		holder.lock_forget_hint.setVisibility(View.GONE);
		holder.actionbar_btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Without a stored pattern there is nothing to check first.
		if (update && LockManager.getInstance().getPassword() != null) {
			step = CHECK;
			holder.lock_change_hint.setText(R.string.lock_hint_old);
		} else {
			step = FIRST;
			holder.lock_change_hint.setText(update ? R.string.lock_hint_new : R.string.lock_hint_draw);
		}
		holder.lock_change_pattern.setOnPatternListener(new LockPatternView.OnPatternListener() {
			@Override
			public void onPatternDetected(String pattern) {
				holder.lock_change_pattern.clearPattern();
				onPattern(pattern);
			}
		});
	}

	private void onPattern(String pattern) {
		if (step == CHECK) {
			if (pattern.equals(LockManager.getInstance().getPassword())) {
				step = FIRST;
				holder.lock_change_hint.setText(R.string.lock_hint_new);
			} else {
				holder.lock_change_hint.setText(R.string.lock_hint_old_err);
			}
		} else if (step == FIRST) {
			first = pattern;
			step = SECOND;
			holder.lock_change_hint.setText(R.string.lock_hint_again);
		} else if (pattern.equals(first)) {
			LockManager.getInstance().setPassword(pattern);
			AppTools.toast(getString(R.string.lock_set_success));
			finish();
		} else {
			step = FIRST;
			holder.lock_change_hint.setText(R.string.lock_hint_differ);
		}
	}
}
