/*
 * Tests topping up and withdrawing money through forms whose payment step opens WebViewMarkAct.
 * The balance changes only once the page's confirm link is requested. pay reads the HTML loaded
 * into the WebView and requests that link. balance opens the balance screen and reads the
 * available amount once it has loaded.
 */
package com.rd.dljr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.rd.app.activity.AccountBalanceAct;
import com.rd.app.activity.RechargeAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.activity.WithdrawAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RechargeWithdrawTest extends AccountTestBase {

	/** The page WebViewMarkAct shows; its confirm link is followed as the payment service's user would. */
	static void pay(WebViewMarkAct web) {
		String html = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
		assertTrue(request(confirmLink(html), null).contains("成功"));
	}

	static String balance() {
		AccountBalanceAct act = start(AccountBalanceAct.class, new Intent());
		// Waits until the figure is no longer 0.00, so a balance of exactly zero would never be
		// read.
		waitFor(() -> !text(act, R.id.balance_tv_use_balance).equals("0.00"));
		return text(act, R.id.balance_tv_use_balance);
	}

	@Test
	public void rechargeChecksTheAmountPaysOnThePageAndCloses() {
		loginAs("zhangsan", "abc12345");
		RechargeAct act = start(RechargeAct.class, new Intent());
		waitFor(() -> text(act, R.id.recharge_tv_rule).contains("1元"));
		click(act, R.id.recharge_btn_recharge);
		waitForToast("请输入充值金额");
		type(act, R.id.recharge_et_money, "0.5");
		click(act, R.id.recharge_btn_recharge);
		waitForToast("充值金额不能小于1元");
		// A third decimal is cut off, so 120.555 becomes 120.55.
		type(act, R.id.recharge_et_money, "120.555");
		assertEquals("120.55", text(act, R.id.recharge_et_money));
		click(act, R.id.recharge_btn_recharge);
		WebViewMarkAct web = await(act, WebViewMarkAct.class);
		// The balance is still 50000.00 before the page is confirmed, and 50000.00 + 120.55 =
		// 50120.55 after.
		assertEquals("50000.00", balance());
		pay(web);
		assertEquals("50120.55", balance());
		web.finish();
		// Returning the finished page's result closes the recharge screen.
		returnResult(act, web);
		assertTrue(act.isFinishing());
	}

	@Test
	public void withdrawNeedsABankAndThePayPasswordAndLowersTheBalance() {
		loginAs("zhangsan", "abc12345");
		WithdrawAct act = start(WithdrawAct.class, new Intent());
		waitFor(() -> text(act, R.id.withdraw_tv_use_money).equals("50000.00"));
		click(act, R.id.withdraw_btn_withdraw);
		waitForToast("请输入提现金额");
		type(act, R.id.withdraw_et_money, "0.5");
		click(act, R.id.withdraw_btn_withdraw);
		waitForToast("提现金额不能小于1元");
		// the leading zero deleted
		type(act, R.id.withdraw_et_money, ".5");
		assertEquals("0.5", text(act, R.id.withdraw_et_money));
		type(act, R.id.withdraw_et_money, "60000");
		// An amount above the balance is replaced with the whole available balance.
		assertEquals("50000.00", text(act, R.id.withdraw_et_money));
		click(act, R.id.withdraw_btn_withdraw);
		waitForToast("请选择提现银行卡");
		click(act, R.id.withdraw_tv_bank);
		// The bank is picked in a dialog listing the card, and confirming it fills the bank field.
		dialog("中国工商银行(0123)").findViewById(R.id.dialog_select_tv_confirm).performClick();
		assertEquals("中国工商银行(0123)", text(act, R.id.withdraw_tv_bank));
		type(act, R.id.withdraw_et_money, "2000");
		type(act, R.id.withdraw_et_pay_pwd, "654321");
		click(act, R.id.withdraw_btn_withdraw);
		waitForToast("支付密码错误");
		// A wrong pay password starts no payment page.
		assertNull(shadowOf(act).peekNextStartedActivity());
		type(act, R.id.withdraw_et_pay_pwd, "123456");
		click(act, R.id.withdraw_btn_withdraw);
		WebViewMarkAct web = await(act, WebViewMarkAct.class);
		pay(web);
		// Withdrawing 2000 from 50000.00 leaves 48000.00.
		assertEquals("48000.00", balance());
	}

	@Test
	public void anAmountCanBeTypedWhenTheBalanceFailedToLoad() {
		loginAs("zhangsan", "abc12345");
		// Dropping the balance request makes it fail. With no balance to cap against, 20.5 is kept
		// as typed.
		StubServer.dropNext("account/toCash.html");
		WithdrawAct act = start(WithdrawAct.class, new Intent());
		waitForToast("网络连接失败");
		type(act, R.id.withdraw_et_money, "20");
		type(act, R.id.withdraw_et_money, "20.5");
		assertEquals("20.5", text(act, R.id.withdraw_et_money));
	}
}
