package com.rd.dljr;

import com.rd.app.bean.r.RUserInfoBean;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;

/** Steps the user & security tests share. */
final class UserUi {

	/** Presses the ensure button of the dialog on show. */
	static void ensureDialog() {
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ensure).performClick();
	}

	/** The texts of the dialog shown last, or "" when none shows. */
	static String dialogText() {
		return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing() ? ""
				: AppTestBase.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static String b64(String s) {
		return Base64.getEncoder().encodeToString(s.getBytes());
	}

	/** Whether the server takes pwd as the user's pay password (asked by changing it to itself). */
	static boolean payPwdIs(RUserInfoBean u, String pwd) {
		return AppTestBase.request("user/updateTppPayPwd.html", "user_id=" + u.getUser_id() + "&token=" + u.getToken()
				+ "&type=pay&old_paypwd=" + b64(pwd) + "&new_paypwd=" + b64(pwd)).contains("\"res_code\":1");
	}

	static boolean canLogIn(String name, String pwd) {
		return AppTestBase.request("user/doLogin.html", "id=" + name + "&pwd=" + b64(pwd)).contains("\"res_code\":1");
	}

	/** A newly registered user (no phone, real name or pay password), logged in. */
	static RUserInfoBean newUser() {
		AppTestBase.request("user/doRegister.html", "id=wangwu&pwd=" + b64("wang1234"));
		return AppTestBase.loginAs("wangwu", "wang1234");
	}
}
