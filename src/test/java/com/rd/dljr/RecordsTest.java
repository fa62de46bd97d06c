/*
 * Robolectric tests of the account record screens: the discounts pager, the fund log and the trade
 * record lists opened from their menu. Each test logs in, may first create records through direct
 * server calls, starts a screen, then waits for list rows, switches pager tabs or pulls lists and
 * checks the rows and toasts. The three static helpers find a pager page, click an indicator tab
 * and get a list view, so the tests can reach views inside the pages; login, starting screens,
 * waiting, row counting and pulling come from AccountTestBase.
 */
package com.rd.dljr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.rd.app.activity.CollectionListAct;
import com.rd.app.activity.MyDiscountAct;
import com.rd.app.activity.TradeRecordAct;
import com.rd.app.activity.TradeRecordListAct;
import com.rd.app.bean.r.RCollecionBean;
import com.rd.app.bean.r.RUserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import library.PullToRefreshListView;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends AccountTestBase {

	/** Page i of the screen's pager (all pages stay created). */
	static View page(Activity act, int i) {
		return ((ViewGroup) act.findViewById(R.id.list_vp_list)).getChildAt(i);
	}

	/**
	 * Clicks the indicator's i-th child to switch pages; the tests expect a page's list to stay
	 * empty until its tab is clicked, so this click is what makes that list load.
	 */
	static void tab(Activity act, int indicator, int i) {
		((ViewGroup) act.findViewById(indicator)).getChildAt(i).performClick();
	}

	static PullToRefreshListView list(View page, int id) {
		return (PullToRefreshListView) page.findViewById(id);
	}

	@Test
	public void myDiscountsShowRedPacketsExperienceAndUpRatePages() {
		loginAs("zhangsan", "abc12345");
		MyDiscountAct act = start(MyDiscountAct.class, new Intent());
		PullToRefreshListView reds = list(page(act, 0), R.id.redpacket_listview);
		waitFor(() -> rows(reds) == 6);
		assertTrue(texts(reds).contains("50.0元 | 现金红包"));
		PullToRefreshListView exp = list(page(act, 1), R.id.redpacket_listview);
		PullToRefreshListView up = list(page(act, 2), R.id.redpacket_listview);
		// The experience page has not been selected yet, so it must not have loaded; this checks
		// that loading waits for the tab.
		assertEquals(0, rows(exp));
		tab(act, R.id.my_discount_indicator, 1);
		waitFor(() -> rows(exp) == 3);
		assertTrue(texts(exp).contains("2000.0元 | 体验金"));
		assertEquals(0, rows(up));
		tab(act, R.id.my_discount_indicator, 2);
		waitFor(() -> rows(up) == 3);
		assertTrue(texts(up).contains("1.0% | 加息券"));
		// With all six red packets already shown, a pull with true asks for the next page, finds
		// none, and shows a toast instead of adding rows.
		pull(reds, true);
		waitForToast("没有更多数据了");
		assertEquals(6, rows(reds));
	}

	@Test
	public void fundLogPagesByTen() {
		RUserInfoBean u = loginAs("zhangsan", "abc12345");
		// Each of the four recharges, of 1 to 4 yuan, is confirmed through the payment page's
		// link, so it settles and writes a fund log entry; the newest entry, +4.00, comes first.
		for (int i = 1; i <= 4; i++) {
			String sid = call(u, "account/toRecharge.html", "").get("session_id").getAsString();
			String html = call(u, "account/doRecharge.html", "money=" + i + "&session_id=" + sid).get("html").getAsString();
			request(confirmLink(html), null);
		}
		CollectionListAct act = start(CollectionListAct.class, new Intent());
		PullToRefreshListView log = (PullToRefreshListView) act.findViewById(R.id.pl_listview);
		// The first page holds ten rows, which is the page size this test is named for.
		waitFor(() -> rows(log) == 10);
		assertEquals("+4.00", ((RCollecionBean) item(log, 0)).getMoney());
		// A pull with false reloads the first page, so the count stays at ten instead of growing.
		pull(log, false);
		assertEquals(10, rows(log));
		// A pull with true appends the second page; the user's seven earlier fund entries plus the
		// four new ones make 11 rows, and the last one (index 10) is the oldest, +30000.00.
		pull(log, true);
		assertEquals(11, rows(log));
		assertEquals("+30000.00", ((RCollecionBean) item(log, 10)).getMoney());
	}

	/** Opens the row's list screen from the trade records menu. */
	static TradeRecordListAct open(TradeRecordAct menu, int row, String title) {
		// Clicks the menu row, then takes the list screen that the click started and checks that
		// its text begins with the expected title and tab labels.
		click(menu, row);
		TradeRecordListAct act = follow(menu, TradeRecordListAct.class);
		assertTrue(texts(act.getWindow().getDecorView()).startsWith(title));
		return act;
	}

	@Test
	public void rechargeRecordsAskAgainForAPageThatFailed() {
		RUserInfoBean u = loginAs("zhangsan", "abc12345");
		// These recharges are never confirmed, but each still adds a recharge log row; three
		// earlier rows plus eight new ones give 11, that is, one full page of ten and one row on
		// page two.
		for (int i = 1; i <= 8; i++) {
			String sid = call(u, "account/toRecharge.html", "").get("session_id").getAsString();
			call(u, "account/doRecharge.html", "money=" + i + "&session_id=" + sid);
		}
		TradeRecordListAct act = open(start(TradeRecordAct.class, new Intent()), R.id.charge_cashed_item, "充值提现记录");
		PullToRefreshListView recharge = list(page(act, 0), R.id.pl_listview);
		waitFor(() -> rows(recharge) == 10);
		// Makes only the next request to this path fail, so only the following pull meets a
		// network error.
		StubServer.dropNext("account/rechargeLogList.html");
		pull(recharge, true);
		assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
		// After the failed pull no rows are added, and the second pull must ask for the same page
		// again and receive the 11th row, so the page number must not move past a failed page.
		assertEquals(10, rows(recharge));
		pull(recharge, true);
		assertEquals(11, rows(recharge));
	}

	@Test
	public void tradeRecordsMenuOpensInvestmentCashCollectionAndAutoLists() {
		loginAs("zhangsan", "abc12345");
		TradeRecordAct menu = start(TradeRecordAct.class, new Intent());
		TradeRecordListAct inv = open(menu, R.id.invest_record_item, "投资记录 | 回款中 | 已还款 | 全部投资");
		PullToRefreshListView collecting = list(page(inv, 0), R.id.pl_listview), repaid = list(page(inv, 1), R.id.pl_listview);
		PullToRefreshListView all = list(page(inv, 2), R.id.pl_listview);
		// The collecting and all-investments pages are both expected to load without any tab
		// click; the all page holds the one repaid investment as well.
		waitFor(() -> rows(collecting) == 2 && rows(all) == 3);
		assertFalse(texts(collecting).contains("季季红J106"));
		tab(inv, R.id.indicator, 1);
		waitFor(() -> rows(repaid) == 1);
		// The repaid row starts with the product name and the amount invested.
		assertTrue(texts(repaid).startsWith("季季红J106 | 10000.00"));

		TradeRecordListAct act = open(menu, R.id.charge_cashed_item, "充值提现记录 | 充值记录 | 提现记录");
		PullToRefreshListView recharge = list(page(act, 0), R.id.pl_listview), cash = list(page(act, 1), R.id.pl_listview);
		waitFor(() -> rows(recharge) == 3);
		assertEquals(0, rows(cash));
		tab(act, R.id.indicator, 1);
		waitFor(() -> rows(cash) == 2);
		assertTrue(texts(cash).contains("提现失败 | 提现 | -2000"));

		TradeRecordListAct ret = open(menu, R.id.return_money_item, "回款记录 | 待回款 | 已回款");
		PullToRefreshListView pending = list(page(ret, 0), R.id.pl_listview), back = list(page(ret, 1), R.id.pl_listview);
		waitFor(() -> rows(pending) == 7);
		tab(ret, R.id.indicator, 1);
		waitFor(() -> rows(back) == 3);
		assertTrue(texts(back).contains("季季红J106 | 10212.50 | 第1期/共1期"));

		// The auto-tender record screen has a single page, so page 0 is its list.
		View auto = page(open(menu, R.id.tender_auto_item, "自动投标记录"), 0);
		waitFor(() -> texts(auto).contains("月月盈M104 | 1000 |"));
		// The auto-tender log shows its remark, such as a skipped tender caused by a low balance.
		assertTrue(texts(auto).contains("余额不足，未投标"));
	}
}
