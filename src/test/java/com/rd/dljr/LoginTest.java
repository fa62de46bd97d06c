/*
 * Drives the login, registration, forgotten-password and gesture-lock screens under Robolectric
 * against the stub server, checking toasts, finished activities and the stored user. Each test
 * starts its activity, types into fields and clicks by view id, then waits for the asynchronous
 * reply before asserting. draw turns a list of grid cells into touch events, so the gesture tests
 * can feed LockPatternView as a finger would. The last test makes the server drop its sessions
 * during use, to check that an expired token logs the user out, clears the gesture and returns to
 * the home tab.
 */
package com.rd.dljr;

import static com.rd.dljr.UserUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rd.app.activity.ForgetPwdAct;
import com.rd.app.activity.LoginAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.RegisterAct;
import com.rd.app.bean.r.RUserInfoBean;
import com.rd.app.custom.SharedInfo;
import com.rd.app.lock.LockManager;
import com.rd.app.lock.LockPatternView;
import com.rd.app.lock.LockSetupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Logging in, registering, resetting passwords by code, the gesture lock and an expired session. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

	/**
	 * An empty name and then an empty password are each refused with a toast. A wrong password
	 * keeps the activity open and stores no user. Only the right password finishes the activity
	 * and opens gesture setup in "set" mode.
	 */
	@Test
	public void wrongPasswordIsRefusedAndTheRightOneLogsInAndAsksForAGesture() {
		LoginAct act = start(LoginAct.class, new Intent());
		click(act, R.id.login_btn_login);
		waitForToast("请输入用户名");
		type(act, R.id.login_et_name, "zhangsan");
		click(act, R.id.login_btn_login);
		waitForToast("请输入密码");
		type(act, R.id.login_et_password, "abc99999");
		click(act, R.id.login_btn_login);
		waitForToast("用户名或密码错误");
		assertNull(SharedInfo.getInstance().getUserInfoBean());
		assertFalse(act.isFinishing());

		type(act, R.id.login_et_password, "abc12345");
		click(act, R.id.login_btn_login);
		// The login reply is asynchronous, so the test waits for the activity to finish before it
		// reads the stored user.
		waitFor(act::isFinishing);
		assertEquals("zhangsan", SharedInfo.getInstance().getUserInfoBean().getUsername());
		LockSetupActivity lock = follow(act, LockSetupActivity.class);
		assertEquals("set", lock.getIntent().getStringExtra("type"));
		// the name is kept for the next login
		assertEquals("zhangsan", ((EditText) start(LoginAct.class, new Intent()).findViewById(R.id.login_et_name)).getText().toString());
	}

	/**
	 * The first attempt fails on the mismatched confirmation and the second on a name already
	 * taken. Only after both checks pass does the register screen finish.
	 */
	@Test
	public void registeringReturnsToLoginWhichLogsTheNewUserIn() {
		LoginAct login = start(LoginAct.class, new Intent());
		click(login, R.id.actionbar_tv_right);
		RegisterAct reg = follow(login, RegisterAct.class);
		type(reg, R.id.register_et_name, "wangwu");
		type(reg, R.id.register_et_password, "wang1234");
		type(reg, R.id.register_et_password_again, "wang12345");
		click(reg, R.id.register_btn_register);
		waitForToast("两次输入的密码不一致");
		type(reg, R.id.register_et_name, "zhangsan");
		type(reg, R.id.register_et_password_again, "wang1234");
		click(reg, R.id.register_btn_register);
		waitForToast("该用户名已被注册");
		assertFalse(reg.isFinishing());

		type(reg, R.id.register_et_name, "wangwu");
		click(reg, R.id.register_btn_register);
		waitFor(reg::isFinishing);
		// Handing the register screen's result back to the login screen makes it log the new user
		// in, close and ask for a gesture.
		returnResult(login, reg);
		waitFor(login::isFinishing);
		assertEquals("wangwu", SharedInfo.getInstance().getUserInfoBean().getUsername());
		follow(login, LockSetupActivity.class);
	}

	/**
	 * A ten-digit number fails the format check and an unregistered one is refused. A registered
	 * number hides step one and shows step two, where the new password and code are entered.
	 */
	@Test
	public void loginPasswordIsResetWithTheCodeSentToThePhone() {
		ForgetPwdAct act = start(ForgetPwdAct.class, new Intent());
		type(act, R.id.forget_pwd_et_phone, "1380013800");
		click(act, R.id.forget_pwd_btn_next);
		waitForToast("手机号或邮箱格式不正确");
		type(act, R.id.forget_pwd_et_phone, "13700137000");
		click(act, R.id.forget_pwd_btn_next);
		waitForToast("该手机号或邮箱尚未注册");
		type(act, R.id.forget_pwd_et_phone, "13800138000");
		click(act, R.id.forget_pwd_btn_next);
		waitFor(() -> act.findViewById(R.id.forget_pwd_ll_two).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, act.findViewById(R.id.forget_pwd_ll_one).getVisibility());

		type(act, R.id.forget_pwd_et_pwd, "new12345");
		type(act, R.id.forget_pwd_et_confirm_pwd, "new12345");
		// Prefixing the last code sent to the number makes it wrong, so the confirm is refused
		// before the real code is typed.
		type(act, R.id.forget_pwd_et_code, "x" + StubServer.lastCode("13800138000"));
		click(act, R.id.forget_pwd_btn_confirm);
		waitForToast("验证码错误");
		type(act, R.id.forget_pwd_et_code, StubServer.lastCode("13800138000"));
		click(act, R.id.forget_pwd_btn_confirm);
		waitFor(act::isFinishing);
		assertEquals("密码重置成功", toast());
		// The old password has to stop working, not only the new one start.
		assertFalse(canLogIn("zhangsan", "abc12345"));
		assertTrue(canLogIn("zhangsan", "new12345"));
	}

	@Test
	public void payPasswordIsResetWithTheCodeSentToTheUsersPhone() {
		RUserInfoBean user = loginAs("zhangsan", "abc12345");
		Intent intent = new Intent().putExtra("type", "pay");
		// With type "pay" the screen opens straight at step two, and the code goes to the
		// logged-in user's phone after the get-code tap.
		ForgetPwdAct act = start(ForgetPwdAct.class, intent);
		assertEquals(View.VISIBLE, act.findViewById(R.id.forget_pwd_ll_two).getVisibility());
		click(act, R.id.forget_pwd_tv_get_code);
		waitFor(() -> StubServer.lastCode("13800138000") != null);
		type(act, R.id.forget_pwd_et_code, StubServer.lastCode("13800138000"));
		type(act, R.id.forget_pwd_et_pwd, "112233");
		type(act, R.id.forget_pwd_et_confirm_pwd, "112234");
		click(act, R.id.forget_pwd_btn_confirm);
		waitForToast("两次输入的密码不一致");
		// The refused attempt leaves the old pay password in place.
		assertTrue(payPwdIs(user, "123456"));
		type(act, R.id.forget_pwd_et_confirm_pwd, "112233");
		click(act, R.id.forget_pwd_btn_confirm);
		waitFor(act::isFinishing);
		assertTrue(payPwdIs(user, "112233"));
	}

	/** Draws the pattern through the cells (0..8, by rows) with touch events. */
	static void draw(LockPatternView view, int... cells) {
		// Cells form a centred square grid, three cells of side size across. For example, a 300 by
		// 450 view gives size 100 and a vertical margin of 75, so cell 5 (column 2, row 1) is
		// touched at x 250, y 225.
		float size = Math.min(view.getWidth(), view.getHeight()) / 3f;
		// All events share one timestamp. The first cell sends a down and the others send moves;
		// the last cell also sends an up at its own point, which ends the pattern.
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < cells.length; i++) {
			float x = (view.getWidth() - 3 * size) / 2 + (cells[i] % 3 + 0.5f) * size;
			float y = (view.getHeight() - 3 * size) / 2 + (cells[i] / 3 + 0.5f) * size;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
			if (i == cells.length - 1) {
				view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
	}

	/**
	 * Setting a gesture needs the same pattern drawn twice in a row; a shorter second drawing is
	 * rejected. The pair drawn after that is stored as the cell digits in order. Updating first
	 * checks the old pattern, then takes a new one drawn twice.
	 */
	@Test
	public void gestureIsSetByDrawingItTwiceAndChangedAfterDrawingTheOldOne() {
		LockSetupActivity set = start(LockSetupActivity.class, new Intent().putExtra("type", "set"));
		LockPatternView pattern = (LockPatternView) set.findViewById(R.id.lock_change_pattern);
		TextView hint = (TextView) set.findViewById(R.id.lock_change_hint);
		// A zero width would put every touch at the origin, so the layout must have been measured
		// first.
		assertTrue(pattern.getWidth() > 0);
		draw(pattern, 0, 1, 2, 5);
		assertEquals("请再次绘制手势密码", hint.getText().toString());
		draw(pattern, 0, 1, 2);
		assertEquals("两次绘制的手势不一致，请重新绘制", hint.getText().toString());
		draw(pattern, 0, 1, 2, 5);
		draw(pattern, 0, 1, 2, 5);
		assertEquals("0125", LockManager.getInstance().getPassword());
		assertTrue(set.isFinishing());

		LockSetupActivity update = start(LockSetupActivity.class, new Intent().putExtra("type", "update"));
		pattern = (LockPatternView) update.findViewById(R.id.lock_change_pattern);
		hint = (TextView) update.findViewById(R.id.lock_change_hint);
		draw(pattern, 6, 7, 8);
		assertEquals("原手势密码错误，请重新绘制", hint.getText().toString());
		draw(pattern, 0, 1, 2, 5);
		assertEquals("请绘制新的手势密码", hint.getText().toString());
		draw(pattern, 6, 4, 2);
		draw(pattern, 6, 4, 2);
		assertEquals("642", LockManager.getInstance().getPassword());
		assertTrue(update.isFinishing());
	}

	@Test
	public void anExpiredSessionAsksToLogInAgainAndBackShowsTheHomeTab() {
		loginAs("zhangsan", "abc12345");
		// A gesture is stored so the test can check that expiry clears it along with the user.
		LockManager.getInstance().setPassword("0125");
		ActivityController<MainTabAct> main = Robolectric.buildActivity(MainTabAct.class, new Intent()).setup();
		click(main.get(), R.id.main_tab_more);
		server.reset(); // the server forgets the token
		MoreTest.tapRow(main.get(), 2); // invite, which needs the session
		waitFor(() -> dialogText().contains("登录已过期"));
		assertNull(SharedInfo.getInstance().getUserInfoBean());
		assertNull(LockManager.getInstance().getPassword());
		ensureDialog();
		LoginAct login = follow(main.get(), LoginAct.class);
		assertEquals("overdue", login.getIntent().getStringExtra("type"));
		click(login, R.id.actionbar_ll_left);
		// MainTabAct is singleTask: the running one comes back to the front
		Intent back = shadowOf(login).getNextStartedActivity();
		assertEquals(MainTabAct.class.getName(), back.getComponent().getClassName());
		// Replaying the lifecycle with the back intent delivers it to the existing activity, which
		// must then select the home tab.
		main.pause().stop().newIntent(back).restart().start().resume();
		assertTrue(main.get().findViewById(R.id.main_tab_home).isSelected());
	}
}
