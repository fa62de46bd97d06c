/*
 * Drives the launcher's account tab against StubServer: the figures it shows, the switch to the
 * product panel, the balance screen and the entry buttons. started and next read the activity that
 * the tab has just started, and confirm presses OK on a gating dialog. The last test takes a newly
 * registered user through the gates in order. It clears each gate with a direct server call before
 * the next click, so each later gate is reached only after the earlier ones are cleared.
 */
package com.rd.dljr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rd.app.activity.AccountBalanceAct;
import com.rd.app.activity.AddBankAct;
import com.rd.app.activity.BindEmailAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.activity.RechargeAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.activity.WithdrawAct;
import com.rd.app.bean.r.RUserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTabTest extends AccountTestBase {

	/** The account tab of the launcher, once account/basic.html has answered (the users have unread messages). */
	static MainTabAct accountTab() {
		MainTabAct act = start(MainTabAct.class, new Intent());
		click(act, R.id.main_tab_account);
		View dot = act.findViewById(R.id.account_top_iv_msg_dot);
		waitFor(() -> dot.getVisibility() == View.VISIBLE);
		return act;
	}

	static String started(MainTabAct act) {
		// Consumes the next started intent and returns its class name; it fails with a timeout if
		// nothing starts.
		return next(act).getComponent().getClassName();
	}

	@Test
	public void accountTabShowsTheOverviewAndSwitchesToTheProductPanel() {
		RUserInfoBean u = loginAs("zhangsan", "abc12345");
		// The memory cache is emptied so that the later wait can only pass on a new load of the
		// avatar.
		ImageLoader.getInstance().clearMemoryCache();
		MainTabAct act = accountTab();
		assertEquals("73712.48", text(act, R.id.account_top_tv_total));
		assertEquals("545.84", text(act, R.id.account_top_tv_earn));
		// The trailing & stops the prefix from matching a longer user id that starts with the same
		// digits, and startsWith allows for more text after the url in the cache key.
		String avatar = server.baseUrl() + "imgurl.html?size=big&userId=" + u.getUser_id() + "&";
		waitFor(() -> ImageLoader.getInstance().getMemoryCache().keys().stream().anyMatch(k -> k.startsWith(avatar)));
		// texts reads only visible views, so before the switch the pending-amount label must be
		// absent everywhere on screen.
		assertFalse(texts(act.getWindow().getDecorView()).contains("待收金额"));
		click(act, R.id.account_top_iv_switch);
		// texts joins visible labels with " | ", so this checks that the four panel labels and
		// amounts are adjacent and in this order.
		waitFor(() -> texts(act.getWindow().getDecorView()).contains("投资中金额(元) | 23000.00 | 待收金额(元) | 23712.48"));
		// The balance label has to disappear once the panel has switched.
		waitFor(() -> !texts(act.getWindow().getDecorView()).contains("账户余额"));
	}

	@Test
	public void switchingTabsAndBackKeepsEveryTabWorking() {
		loginAs("zhangsan", "abc12345");
		MainTabAct act = start(MainTabAct.class, new Intent());
		View screen = act.getWindow().getDecorView();
		click(act, R.id.main_tab_list);
		waitFor(() -> texts(screen).contains("稳盈宝A101 | 9.00 | % | 预期年化"));
		click(act, R.id.main_tab_account);
		waitFor(() -> texts(screen).contains("73712.48"));
		click(act, R.id.main_tab_list);
		// Going list, then account, then list again checks that the list tab still shows its rows
		// after coming back.
		waitFor(() -> texts(screen).contains("稳盈宝A101 | 9.00 | % | 预期年化"));
		((ViewGroup) act.findViewById(R.id.indicator)).getChildAt(1).performClick();
		waitFor(() -> texts(screen).contains("折价率"));
	}

	@Test
	public void balanceDetailShowsAvailableFrozenAndTotal() {
		loginAs("zhangsan", "abc12345");
		MainTabAct act = accountTab();
		click(act, R.id.account_bottom_tv_balance);
		AccountBalanceAct balance = follow(act, AccountBalanceAct.class);
		assertEquals("50000.00", text(balance, R.id.balance_tv_use_balance));
		assertEquals("0.00", text(balance, R.id.balance_tv_freezing_amount));
		// Numerically, 73712.48 = 50000.00 available + 23712.48, the pending amount shown on the
		// product panel.
		assertEquals("73712.48", text(balance, R.id.balance_tv_total));
		click(balance, R.id.balance_tv_recharge);
		follow(balance, RechargeAct.class);
	}

	@Test
	public void rechargeAndWithdrawWorkWhenTheAccountFailedToLoad() {
		loginAs("zhangsan", "abc12345");
		// The first account/basic request is dropped, so the tab shows a retry dialog, which is
		// then dismissed without retrying.
		StubServer.dropNext("account/basic.html");
		MainTabAct act = start(MainTabAct.class, new Intent());
		click(act, R.id.main_tab_account);
		dialog("网络连接失败，是否重试？").dismiss();
		// With no account data loaded, recharge and withdraw skip the gates and start their
		// screens directly.
		click(act, R.id.account_bottom_btn_recharge);
		assertEquals(RechargeAct.class.getName(), started(act));
		click(act, R.id.account_bottom_btn_withdraw);
		assertEquals(WithdrawAct.class.getName(), started(act));
	}

	/** Clicks OK on the hint dialog with this text. */
	static void confirm(String hint) {
		dialog(hint).findViewById(R.id.dialog_btn_ensure).performClick();
	}

	@Test
	public void gatesSendANewUserToOpenAccountBindPhoneSetPayPasswordAndAddCard() {
		// Registers a new account by posting the password in Base64, the same encoding that
		// loginAs uses.
		request("user/doRegister.html", "id=newbie01&pwd=" + Base64.getEncoder().encodeToString("abc12345".getBytes()));
		RUserInfoBean u = loginAs("newbie01", "abc12345");
		MainTabAct act = accountTab();
		click(act, R.id.account_bottom_btn_recharge);
		// The first gate this new user meets is the one for the pay account.
		confirm("您还未开通托管账户（实名认证），请先开通");
		assertEquals(OpenAccountAct.class.getName(), started(act));

		// The real-name step is done through the server, outside the app, before the next button
		// is tried.
		call(u, "account/realnameIdentify.html", "realname=王五&card_id=11010119920202345X");
		click(act, R.id.account_bottom_btn_withdraw);
		confirm("您还未绑定手机号，请先绑定");
		Intent bind = next(act);
		assertEquals(BindEmailAct.class.getName(), bind.getComponent().getClassName());
		assertEquals("phone", bind.getStringExtra("type"));

		call(u, "user/verifyPhoneCode.html", "verifyPhone=13700137001");
		// Requesting a code and then submitting the issued code binds the phone, which clears the
		// phone gate.
		call(u, "user/doVerifyPhone.html", "verifyPhone=13700137001&code=" + StubServer.lastCode("13700137001"));
		click(act, R.id.account_bottom_tv_bank);
		confirm("您还未设置交易密码，请先设置");
		Intent web = next(act);
		assertEquals(WebViewMarkAct.class.getName(), web.getComponent().getClassName());
		// Following the confirm link on the payment page sets the pay password.
		request(confirmLink(request(web.getStringExtra("url"), null)), null);

		click(act, R.id.account_bottom_btn_withdraw);
		confirm("您还未绑定银行卡，请先添加银行卡");
		assertEquals(AddBankAct.class.getName(), started(act));
		click(act, R.id.account_bottom_tv_bank);
		assertEquals(AddBankAct.class.getName(), started(act));
		click(act, R.id.account_bottom_btn_recharge);
		// Once the card gate is the only one left, withdraw and the bank entry lead to AddBankAct,
		// while recharge opens RechargeAct.
		assertEquals(RechargeAct.class.getName(), started(act));
	}
}
