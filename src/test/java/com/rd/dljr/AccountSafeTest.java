/*
 * Drives the security centre, and the screens it opens, against StubServer. The tests check each
 * row's text, the dialogs that hold back users without a pay account, and the server's state once
 * each flow ends. Every test fills fields with type and clicks, then runs the main looper until a
 * toast, a finishing activity or a started activity shows up. It then follows that activity.
 * openSafe is the shared entry point, and its ready signal is the bank-card row ending in the
 * card-count suffix.
 */
package com.rd.dljr;

import static com.rd.dljr.UserUi.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rd.app.activity.AccountSafeAct;
import com.rd.app.activity.BankAct;
import com.rd.app.activity.BindEmailAct;
import com.rd.app.activity.ForgetPwdAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.activity.PwdManagerAct;
import com.rd.app.activity.PwdUpdateAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.bean.r.RUserInfoBean;
import com.rd.app.crop.CropImageActivity;
import com.rd.app.custom.SharedInfo;
import com.rd.app.lock.LockManager;
import com.rd.app.lock.LockSetupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/** The security centre and the screens it opens: pay account, phone, e-mail, passwords, avatar, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeTest extends AppTestBase {

	/** AccountSafeAct once the user's states have arrived. */
	static AccountSafeAct openSafe() {
		// The rows are read only after waitFor, because the states come from a background reply
		// that the main looper has to deliver.
		AccountSafeAct act = start(AccountSafeAct.class, new Intent());
		TextView bank = (TextView) act.findViewById(R.id.account_safe_tv_bank);
		// Only the bank row is checked, so the assertions that follow rely on the other rows being
		// filled in the same pass.
		waitFor(() -> bank.getText().toString().endsWith("张"));
		return act;
	}

	@Test
	public void securityCentreShowsTheUsersStates() {
		loginAs("zhangsan", "abc12345");
		AccountSafeAct act = openSafe();
		// The phone number is masked, keeping the first three and last four digits with four
		// asterisks between them.
		assertEquals("138****8000", text(act, R.id.account_safe_tv_bind_phone));
		// Only a leading asterisk is checked, so any masking length passes.
		assertTrue(text(act, R.id.account_safe_tv_pay_account).startsWith("*"));
		assertEquals("未绑定", text(act, R.id.account_safe_tv_bind_email));
		assertEquals("修改交易密码", text(act, R.id.account_safe_tv_pay));
		assertEquals("已开启", text(act, R.id.account_safe_tv_auto_invest));
		assertEquals("1张", text(act, R.id.account_safe_tv_bank));

		// The screen is opened again after newUser() so that the states are read from a new
		// activity rather than from the earlier one.
		newUser();
		act = openSafe();
		assertEquals("未认证", text(act, R.id.account_safe_tv_bind_phone));
		assertEquals("未认证", text(act, R.id.account_safe_tv_pay_account));
		assertEquals("设置交易密码", text(act, R.id.account_safe_tv_pay));
		assertEquals("0张", text(act, R.id.account_safe_tv_bank));
		// binding a phone or changing the pay password first needs the pay account
		click(act, R.id.account_safe_rl_update_pay_pwd);
		// The dialog text is checked before ensureDialog confirms it, and follow then asserts that
		// confirming started OpenAccountAct.
		assertTrue(dialogText().contains("请先开通"));
		ensureDialog();
		follow(act, OpenAccountAct.class);
		// The phone row goes through the same dialog to the same target, so this gate covers both
		// rows.
		click(act, R.id.account_safe_rl_bind_phone);
		ensureDialog();
		follow(act, OpenAccountAct.class);
	}

	@Test
	public void rowsStayUsableWhenTheStatesFailedToLoad() {
		loginAs("zhangsan", "abc12345");
		// The next personalInfo request is dropped, and the test then expects the network-failure
		// toast instead of loaded states.
		StubServer.dropNext("account/personalInfo.html");
		// start is used rather than openSafe, since this test waits for the failure toast and not
		// for the loaded bank row.
		AccountSafeAct act = start(AccountSafeAct.class, new Intent());
		waitForToast("网络连接失败");
		click(act, R.id.account_safe_rl_update_pay_pwd);
		click(act, R.id.account_safe_rl_bind_phone);
		// Without loaded states, neither gated row starts any activity.
		assertNull(shadowOf(act).peekNextStartedActivity());
		// The bank row does not depend on the states and still opens BankAct.
		click(act, R.id.account_safe_rl_bank);
		follow(act, BankAct.class);
	}

	/** A picker's provider whose picture is gone: its query has no rows. */
	public static class GonePictures extends ContentProvider {
		/**
		 * Registered under the authority gone.pictures in the test below; every call except query
		 * does nothing.
		 */
		public boolean onCreate() { return true; }
		/**
		 * Returns a cursor with the requested columns and no rows, so any lookup of the picked uri
		 * finds nothing.
		 */
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return new MatrixCursor(p); }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void aPickedPictureThatIsGoneIsNotCropped() {
		loginAs("zhangsan", "abc12345");
		Robolectric.setupContentProvider(GonePictures.class, "gone.pictures");
		AccountSafeAct act = openSafe();
		click(act, R.id.account_riv_head);
		// The avatar dialog's album entry starts the picker, and its intent is taken next so that
		// a result can be returned to it.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_album).performClick();
		Intent pick = shadowOf(act).getNextStartedActivity();
		// Returns RESULT_OK with a uri under the provider that has no rows, so the picked picture
		// cannot be found.
		shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gone.pictures/images/7")));
		assertEquals("未找到图片", toast());
		// No crop screen starts when the picture is missing.
		assertNull(shadowOf(act).peekNextStartedActivity());
	}

	@Test
	public void gestureRowAsksForTheLoginPasswordBeforeChangingTheGesture() {
		loginAs("zhangsan", "abc12345");
		AccountSafeAct act = openSafe();
		click(act, R.id.account_safe_rl_gesture);
		EditText pwd = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_et_input);
		pwd.setText("abc00000");
		// A wrong login password produces the server's error toast, and the row is then clicked
		// again.
		ensureDialog();
		waitForToast("用户名或密码错误");
		click(act, R.id.account_safe_rl_gesture);
		// The EditText found after the first click is reused, so this relies on the row showing
		// the same dialog instance again.
		pwd.setText("abc12345");
		ensureDialog();
		// The password is checked by the server, so the test waits for the start instead of
		// peeking just once.
		waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
		// The lock screen opens in its update mode through the type extra.
		assertEquals("update", follow(act, LockSetupActivity.class).getIntent().getStringExtra("type"));
	}

	@Test
	public void logOutForgetsTheUserAndTheGesture() {
		loginAs("zhangsan", "abc12345");
		// A gesture is stored first so that the test can see log-out clear it.
		LockManager.getInstance().setPassword("0125");
		AccountSafeAct act = openSafe();
		click(act, R.id.account_safe_btn_login_out);
		assertTrue(dialogText().contains("确定要退出登录吗？"));
		ensureDialog();
		assertNull(SharedInfo.getInstance().getUserInfoBean());
		assertNull(LockManager.getInstance().getPassword());
		// After confirming, the safe screen is finishing and the launcher has been started in its
		// place.
		assertTrue(act.isFinishing());
		follow(act, MainTabAct.class);
	}

	@Test
	public void realNameOpensThePayAccount() {
		newUser();
		OpenAccountAct act = start(OpenAccountAct.class, new Intent());
		type(act, R.id.open_pay_account_et_name, "王五");
		// A 17-digit number is rejected as malformed.
		type(act, R.id.open_pay_account_et_card, "11010119900101123");
		click(act, R.id.open_pay_account_btn_open);
		waitForToast("身份证号码格式不正确");
		// A well-formed number that another account already uses is refused.
		type(act, R.id.open_pay_account_et_card, "110101199001011234");
		click(act, R.id.open_pay_account_btn_open);
		waitForToast("该身份证号已被使用");
		// Eighteen characters ending in a lower-case x is accepted.
		type(act, R.id.open_pay_account_et_card, "11010119920202345x");
		click(act, R.id.open_pay_account_btn_open);
		waitFor(act::isFinishing);
		assertEquals("实名认证成功", toast());
		// After success, the pay-account row of a newly opened safe screen shows a masked value.
		assertTrue(text(openSafe(), R.id.account_safe_tv_pay_account).contains("*"));
	}

	@Test
	public void phoneAndEmailAreBoundWithTheirCodes() {
		newUser();
		BindEmailAct phone = start(BindEmailAct.class, new Intent().putExtra("type", "phone"));
		type(phone, R.id.bind_email_et, "13700137000");
		type(phone, R.id.bind_email_et_code, "123456");
		click(phone, R.id.bind_email_btn);
		// Submitting before a code has been requested is refused, even with six digits typed.
		waitForToast("请先获取验证码");
		type(phone, R.id.bind_email_et, "13800138000");
		click(phone, R.id.bind_email_tv_get_code);
		// The number of an existing account cannot receive a code.
		waitForToast("该手机号已被绑定");
		type(phone, R.id.bind_email_et, "13700137000");
		click(phone, R.id.bind_email_tv_get_code);
		// Once the request is accepted, the get-code label turns into a countdown ending in 秒.
		waitFor(() -> text(phone, R.id.bind_email_tv_get_code).endsWith("秒"));
		// lastCode reads the code that the server issued for this number.
		type(phone, R.id.bind_email_et_code, StubServer.lastCode("13700137000"));
		click(phone, R.id.bind_email_btn);
		waitFor(phone::isFinishing);

		BindEmailAct email = start(BindEmailAct.class, new Intent().putExtra("type", "email"));
		// An address without a top-level domain fails the format check before any code is sent.
		type(email, R.id.bind_email_et, "wangwu@example");
		click(email, R.id.bind_email_tv_get_code);
		waitForToast("请输入正确的邮箱地址");
		type(email, R.id.bind_email_et, "wangwu@example.com");
		click(email, R.id.bind_email_tv_get_code);
		waitFor(() -> text(email, R.id.bind_email_tv_get_code).endsWith("秒"));
		// Picks a code that is sure to differ from the issued one: 000000, unless that is the
		// issued code, and then 111111.
		type(email, R.id.bind_email_et_code, "000000".equals(StubServer.lastCode("wangwu@example.com")) ? "111111" : "000000");
		click(email, R.id.bind_email_btn);
		waitForToast("验证码错误");
		type(email, R.id.bind_email_et_code, StubServer.lastCode("wangwu@example.com"));
		click(email, R.id.bind_email_btn);
		waitFor(email::isFinishing);

		AccountSafeAct safe = openSafe();
		assertEquals("137****7000", text(safe, R.id.account_safe_tv_bind_phone));
		// The e-mail row only has to move away from its unbound text, so its exact format is not
		// checked.
		assertFalse(text(safe, R.id.account_safe_tv_bind_email).equals("未绑定"));
	}

	@Test
	public void payPasswordIsSetOnThePaymentServicesPage() {
		// This account has no pay password yet, so the row leads to a web page instead of
		// PwdUpdateAct.
		RUserInfoBean lisi = loginAs("lisi", "lisi1234");
		AccountSafeAct act = openSafe();
		click(act, R.id.account_safe_rl_update_pay_pwd);
		waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
		WebViewMarkAct web = follow(act, WebViewMarkAct.class);
		assertEquals("设置交易密码", text(web, R.id.actionbar_tv_title));
		// The page at the url extra is fetched outside the app, and its confirm link is pulled out
		// of the HTML.
		Matcher confirm = Pattern.compile("id=\"confirm\" href=\"([^\"]+)\"").matcher(request(web.getIntent().getStringExtra("url"), null));
		assertTrue(confirm.find());
		// &amp; is unescaped so that the link's query parameters reach the server; following the
		// link sets the password to 123456.
		request(confirm.group(1).replace("&amp;", "&"), null);
		assertTrue(payPwdIs(lisi, "123456"));
	}

	@Test
	public void payPasswordIsChangedInTheApp() {
		RUserInfoBean user = loginAs("zhangsan", "abc12345");
		PwdUpdateAct act = start(PwdUpdateAct.class, new Intent().putExtra("type", "pay"));
		// The forget link opens ForgetPwdAct in pay mode, and act itself stays usable for the rest
		// of the test.
		click(act, R.id.pay_tv_forget_pwd);
		assertEquals("pay", follow(act, ForgetPwdAct.class).getIntent().getStringExtra("type"));
		click(act, R.id.update_btn_confirm);
		// With every field empty, the old password is asked for first.
		waitForToast("请输入原密码");
		type(act, R.id.pwd_update_et_old_pwd, "654321");
		type(act, R.id.pwd_update_et_new_pwd, "pay2468");
		type(act, R.id.pwd_update_et_confirm_pwd, "pay2468");
		click(act, R.id.update_btn_confirm);
		// A wrong old pay password is refused even though the new passwords match.
		waitForToast("原支付密码错误");
		// Only the old field changes; the new and confirm fields still hold pay2468.
		type(act, R.id.pwd_update_et_old_pwd, "123456");
		click(act, R.id.update_btn_confirm);
		waitFor(act::isFinishing);
		assertEquals("密码修改成功", toast());
		assertTrue(payPwdIs(user, "pay2468"));
	}

	@Test
	public void loginPasswordIsChanged() {
		loginAs("zhangsan", "abc12345");
		PwdUpdateAct act = start(PwdUpdateAct.class, new Intent().putExtra("type", "pwd"));
		type(act, R.id.pwd_update_et_old_pwd, "abc12345");
		type(act, R.id.pwd_update_et_new_pwd, "123456");
		click(act, R.id.update_btn_confirm);
		// 123456 has no letters, and with the confirm field still empty the format message is what
		// shows.
		waitForToast("密码为6-16位字母和数字组合");
		type(act, R.id.pwd_update_et_new_pwd, "new12345");
		type(act, R.id.pwd_update_et_confirm_pwd, "new1234");
		click(act, R.id.update_btn_confirm);
		// The confirmation differs only in its last character.
		waitForToast("两次输入的密码不一致");
		type(act, R.id.pwd_update_et_confirm_pwd, "new12345");
		click(act, R.id.update_btn_confirm);
		waitFor(act::isFinishing);
		// The new password logs in and the old one no longer does.
		assertTrue(canLogIn("zhangsan", "new12345"));
		assertFalse(canLogIn("zhangsan", "abc12345"));
	}

	@Test
	public void avatarIsCroppedAndUploaded() throws Exception {
		RUserInfoBean user = loginAs("zhangsan", "abc12345");
		AccountSafeAct act = openSafe();
		File picture = new File(act.getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(picture);
		// A 40×30 PNG written to the cache directory acts as the picture chosen from the album.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		click(act, R.id.account_riv_head);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_album).performClick();
		// Taking the intent as started for a result shows that the picker's answer comes back to
		// the safe screen.
		Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

		CropImageActivity crop = follow(act, CropImageActivity.class);
		click(crop, R.id.crop_tv_confirm);
		assertTrue(crop.isFinishing());
		// Confirming the crop finishes it with a result, and returnResult hands that result to the
		// safe screen, which then uploads.
		returnResult(act, crop);
		waitForToast("头像上传成功");
		// the server now shows the cropped picture as the avatar
		byte[] cropped = Files.readAllBytes(new File(shadowOf(crop).getResultIntent().getStringExtra("path")).toPath());
		InputStream in = new URL(server.baseUrl() + "imgurl.html?size=big&userId=" + user.getUser_id()).openStream();
		// The big avatar is fetched directly from the server and has to match the cropped file
		// byte for byte.
		assertArrayEquals(cropped, in.readAllBytes());
	}

	@Test
	public void passwordManagerRowsOpenTheirScreens() {
		loginAs("zhangsan", "abc12345");
		// The safe screen is reached from the account tab's settings entry rather than started
		// directly.
		MainTabAct tabs = AccountTabTest.accountTab();
		click(tabs, R.id.account_bottom_tv_set);
		AccountSafeAct safe = follow(tabs, AccountSafeAct.class);
		click(safe, R.id.account_safe_rl_pwd_manager);
		PwdManagerAct act = follow(safe, PwdManagerAct.class);
		ListView list = (ListView) act.findViewById(R.id.pwd_manager_lv);
		// Row i has to start screens[i] with type types[i]; the first two rows share PwdUpdateAct
		// and differ only in type.
		Class<?>[] screens = { PwdUpdateAct.class, PwdUpdateAct.class, LockSetupActivity.class };
		String[] types = { "pwd", "pay", "update" };
		for (int i = 0; i < 3; i++) {
			// getChildAt(i) needs all three rows to be laid out.
			list.performItemClick(list.getChildAt(i), i, i);
			// getNextStartedActivity consumes each intent, so the next pass sees the next start.
			Intent next = shadowOf(act).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals(types[i], next.getStringExtra("type"));
		}
		// In pwd mode the action bar shows the login-password title.
		assertEquals("修改登录密码", text(start(PwdUpdateAct.class, new Intent().putExtra("type", "pwd")), R.id.actionbar_tv_title));
	}
}
