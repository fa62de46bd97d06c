/*
 * Tests the product buy screen as zhangsan: picking a red packet, experience money and a rate
 * coupon; a red packet spent elsewhere in the meantime; a directional product's password; the
 * screen's own amount checks; and the polling for the order result. openBuy fills the shared
 * fields and has to run before pick, finishPaying or placeOrder. One test fills them itself
 * because the buy screen's data never arrive. The polling tests count Timer threads to see one
 * start with an order and end with the screen.
 */
package com.rd.dljr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.rd.app.activity.BuyAct;
import com.rd.app.activity.InvestExperienceAct;
import com.rd.app.activity.InvestRedPacketAct;
import com.rd.app.activity.InvestUpRateAct;
import com.rd.app.activity.ProductDetailAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.activity.fragment.BuyFrag;
import com.rd.core.view.self.popup.CustomProgressDialog;
import com.rd.core.view.self.popup.PayDialog;
import com.rd.dljr.viewholder.Do_invest_layout;
import com.rd.dljr.viewholder.Product_detail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import library.PullToRefreshListView;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BuyTest extends InvestTestBase {
	private ProductDetailAct detail;
	private BuyAct buy;
	/**
	 * Kept so a test can pause, stop and destroy the buy screen; only openBuy sets it.
	 */
	private ActivityController<BuyAct> buyScreen;
	private Do_invest_layout v;

	/** Logs zhangsan in and opens the buy screen from the product's detail page. */
	private void openBuy(int product) {
		loginAs("zhangsan", "abc12345");
		detail = start(ProductDetailAct.class, ProductBrowseTest.product(product));
		ProductBrowseTest.detail(detail).invest_btn.performClick();
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		// The buy screen is built from the intent the detail page queued, through a controller so
		// it can be torn down later.
		buyScreen = Robolectric.buildActivity(BuyAct.class, shadowOf(detail).getNextStartedActivity()).setup();
		buy = buyScreen.get();
		v = frag(buy, BuyFrag.class).getViewHolder();
		// The balance leaves 0.00 only once the buy screen's data have arrived.
		waitFor(() -> !"0.00".equals(v.available_balance.getText().toString()));
	}

	/** Opens a picker from the buy screen, taps the rows, confirms and hands the result back. */
	private Activity pick(View item, Class<? extends Activity> picker, int... rows) {
		item.performClick();
		Activity p = follow(buy, picker);
		// All three pickers use the same list id; clickRow adds the header offset.
		PullToRefreshListView list = (PullToRefreshListView) p.findViewById(R.id.redpacket_listview);
		for (int row : rows) {
			clickRow(list, row);
		}
		// The picker's choice is confirmed with the title-bar button before its result is handed
		// back.
		p.findViewById(R.id.actionbar_tv_right).performClick();
		returnResult(buy, p);
		return p;
	}

	/** Waits for the result page, leaves it and returns to the detail page. */
	private String finishPaying() {
		waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
		Activity web = follow(buy, WebViewMarkAct.class);
		web.finish();
		returnResult(buy, web);
		// The buy screen finishes itself once the result page comes back, and the page's HTML is
		// returned for checks on the amounts.
		assertTrue(buy.isFinishing());
		returnResult(detail, buy);
		return web.getIntent().getStringExtra("html");
	}

	@Test
	public void investWithARedPacketExperienceMoneyAndAnUpRateCoupon() {
		openBuy(101);
		assertEquals("50000.00", v.available_balance.getText().toString());
		v.input_amount_edit.setText("1000");
		// rows: 30, 50, 20, 10 yuan; 1000 allows 10 yuan of red packets
		pick(v.red_packet_item, InvestRedPacketAct.class, 0, 3);
		assertEquals("红包使用总额不得超过10.00元", ShadowToast.getTextOfLatestToast());
		// Of the 30 and 10 yuan rows tapped, only the 10 fits under the 10 yuan cap, so the actual
		// payment is 1000 − 10 = 990.0.
		assertEquals("10.0元", v.red_packet_amount_tv.getText().toString());
		assertEquals("990.0", v.pay_actual.getText().toString());
		pick(v.experience_item, InvestExperienceAct.class, 1);
		assertEquals("1000.0", v.experience_amount_tv.getText().toString());
		pick(v.up_rate_item, InvestUpRateAct.class, 0);
		assertEquals("1.0%", v.up_rate_amount_tv.getText().toString());

		v.pay_commit_btn.performClick();
		String html = finishPaying();
		assertTrue(html.contains("红包抵扣：10.00元") && html.contains("体验金：1000.00元") && html.contains("加息：1.0%"));
		final Product_detail d = ProductBrowseTest.detail(detail);
		waitFor(() -> texts(d.header_view).contains("18.0%"));

		// Only the cash part leaves the balance: 50000 − 990 = 49010. The experience money and the
		// coupon take nothing, and the log records −990.00.
		assertEquals(49010, api("account/basic.html", null).get("use_money").getAsDouble(), 0.001);
		JsonObject mine = api("account/myInvestList.html", null).getAsJsonArray("my_invest_list").get(0).getAsJsonObject();
		assertEquals("稳盈宝A101", mine.get("name").getAsString());
		assertEquals(1000, mine.get("money").getAsDouble(), 0.001);
		JsonObject log = api("account/logList.html", null).getAsJsonArray("log_list").get(0).getAsJsonObject();
		assertEquals("-990.00", log.get("money").getAsString());
	}

	@Test
	public void aRedPacketSpentMeanwhileIsRefused() {
		openBuy(101);
		v.input_amount_edit.setText("2000");
		pick(v.red_packet_item, InvestRedPacketAct.class, 2);
		assertEquals("20.0元", v.red_packet_amount_tv.getText().toString());
		// Red packet 12, the one picked, is spent first through a call made outside the app, so
		// the screen's later commit is refused. The balance shows only that call: 50000 − (2000 −
		// 20) = 48020.
		api("invest/doInvest.html", "id=101&money=2000&red_envelope_ids=12");
		v.pay_commit_btn.performClick();
		waitForToast("红包“投资红包”已使用或已失效");
		assertEquals(48020, api("account/basic.html", null).get("use_money").getAsDouble(), 0.001);
	}

	@Test
	public void aDirectionalProductNeedsItsPassword() {
		openBuy(102);
		v.input_amount_edit.setText("1000");
		v.pay_commit_btn.performClick();
		// The same dialog instance is reused on every later commit, so a password typed in an
		// earlier round is still there when the last round sets only the trade password.
		PayDialog pay = (PayDialog) dialog();
		assertEquals(View.VISIBLE, pay.getHolder().input_psw.getVisibility());
		pay.getHolder().dia_tv_ensuere.performClick();
		// An empty directional password is refused in the dialog itself.
		assertEquals("请输入定向标密码", ShadowToast.getTextOfLatestToast());

		v.pay_commit_btn.performClick();
		pay.getHolder().input_psw.setText("wrong");
		pay.getHolder().dia_tv_ensuere.performClick();
		waitForToast("定向密码错误");

		v.pay_commit_btn.performClick();
		pay.getHolder().input_psw.setText("dx2024");
		pay.getHolder().inpunt_trade_psw.setText("000000");
		pay.getHolder().dia_tv_ensuere.performClick();
		waitForToast("支付密码错误");

		v.pay_commit_btn.performClick();
		pay.getHolder().inpunt_trade_psw.setText("123456");
		pay.getHolder().dia_tv_ensuere.performClick();
		assertTrue(finishPaying().contains("定向专享D102"));
	}

	@Test
	public void theBuyScreenChecksTheAmountBeforeSending() {
		// Product 104 takes only whole multiples of 100, so both an empty amount and 250 get the
		// same toast.
		openBuy(104);
		v.pay_commit_btn.performClick();
		assertEquals("请输入100.0元的整数倍", ShadowToast.getTextOfLatestToast());
		v.input_amount_edit.setText("250");
		v.pay_commit_btn.performClick();
		assertEquals("请输入100.0元的整数倍", ShadowToast.getTextOfLatestToast());

		// A second login replaces all the shared fields with a fresh buy screen for 101.
		openBuy(101);
		v.red_packet_item.performClick();
		assertEquals("请先输入投资金额", ShadowToast.getTextOfLatestToast());
		// A lone dot is turned into 0. as it is typed.
		v.input_amount_edit.setText(".");
		assertEquals("0.", v.input_amount_edit.getText().toString());
		v.input_amount_edit.setText("50");
		v.pay_commit_btn.performClick();
		assertEquals("投资金额不能低于最低起投金额", ShadowToast.getTextOfLatestToast());
		v.input_amount_edit.setText("60000");
		v.pay_commit_btn.performClick();
		// 60000 exceeds the 50000 balance, so a top-up dialog appears and no result page opens.
		assertTrue(texts(dialog().getWindow().getDecorView()).contains("可用余额不足，请先充值"));
		assertEquals(null, shadowOf(buy).peekNextStartedActivity());
	}

	/** Pays 1000 for product 101 and waits until the order is placed and its result is polled. */
	private void placeOrder() {
		openBuy(101);
		v.input_amount_edit.setText("1000");
		v.pay_commit_btn.performClick();
		// The progress dialog stays up while the order result is being polled.
		waitFor(() -> dialog() instanceof CustomProgressDialog && dialog().isShowing());
	}

	@Test
	public void aBusyScreenOpensTheResultPageOnce() throws InterruptedException {
		placeOrder();
		// Nothing runs on the main thread meanwhile, so two polls are sent together.
		Thread.sleep(2500);
		waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
		follow(buy, WebViewMarkAct.class);
		// A further second passes, and no second result page may be queued in it.
		long end = System.currentTimeMillis() + 1000;
		waitFor(() -> System.currentTimeMillis() > end);
		assertEquals(null, shadowOf(buy).peekNextStartedActivity());
	}

	@Test
	public void leavingTheBuyScreenStopsPolling() {
		Set<Thread> before = timers(null);
		placeOrder();
		Set<Thread> polling = timers(before);
		// Timer threads are told apart by their Timer- name prefix, and the order must start
		// exactly one new one.
		assertEquals(1, polling.size());
		buyScreen.pause().stop().destroy();
		// Destroying the screen has to end that polling thread.
		waitFor(() -> polling.stream().noneMatch(Thread::isAlive));
	}

	@Test
	public void beforeItsDataArrivesTheBuyScreenIgnoresTypingAndTaps() {
		loginAs("zhangsan", "abc12345");
		detail = start(ProductDetailAct.class, ProductBrowseTest.product(101));
		// The buy screen's data request is made to fail, and a network-error toast follows.
		StubServer.dropNext("invest/toInvest.html");
		ProductBrowseTest.detail(detail).invest_btn.performClick();
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		buy = follow(detail, BuyAct.class);
		v = frag(buy, BuyFrag.class).getViewHolder();
		waitForToast("网络连接失败");
		v.input_amount_edit.setText("1000");
		// Without data no coupons are applied, so the payment simply equals the typed 1000; the
		// taps after this must start nothing.
		assertEquals("1000.0", v.pay_actual.getText().toString());
		v.red_packet_item.performClick();
		v.pay_commit_btn.performClick();
		assertEquals(null, shadowOf(buy).peekNextStartedActivity());
	}

	@Test
	public void editingTheAmountDropsTheChosenExperienceMoney() {
		openBuy(103);
		pick(v.experience_item, InvestExperienceAct.class, 1);
		// Once the amount is edited, the 50 on its own is held against the minimum, with the
		// experience money chosen earlier no longer counting.
		v.input_amount_edit.setText("50");
		v.pay_commit_btn.performClick();
		assertEquals("投资金额不能低于最低起投金额", ShadowToast.getTextOfLatestToast());
	}
}
