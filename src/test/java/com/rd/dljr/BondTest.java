/*
 * Tests the bond-transfer screens as zhangsan. One test buys a bond from its detail page through
 * the buy screen and the result web page, then opens its record and description screens. Another
 * test checks that the user's own bond and a sold-out bond cannot be bought. The third puts part
 * of a holding up for transfer, stops one listing and looks at the transferred tab. The helpers
 * wait for a bond detail to load and reach a list row past the list's status row; the transfer
 * test holds its screen in a controller so it can pause and resume it around the transfer screen.
 */
package com.rd.dljr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.app.activity.BondDetailAct;
import com.rd.app.activity.BuyAct;
import com.rd.app.activity.DoTransferAct;
import com.rd.app.activity.InvestRecordAct;
import com.rd.app.activity.KnowProjectAct;
import com.rd.app.activity.MyTransferRecordAct;
import com.rd.app.activity.ViewPagerAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.activity.fragment.BondBorrowInfoTab;
import com.rd.app.activity.fragment.BondDetailFrag;
import com.rd.app.activity.fragment.BorrowDecriptionTabContent;
import com.rd.app.activity.fragment.BuyFrag;
import com.rd.app.activity.fragment.CanTranferTabContent;
import com.rd.app.activity.fragment.DoTransferFrag;
import com.rd.app.activity.fragment.InvestRecordFrag;
import com.rd.app.activity.fragment.MyTransferRecordFrag;
import com.rd.app.activity.fragment.TransferedTab;
import com.rd.app.activity.fragment.TransferingTabContent;
import com.rd.app.custom.MyApplication;
import com.rd.dljr.viewholder.Do_invest_layout;
import com.rd.dljr.viewholder.Do_transfer;
import com.rd.dljr.viewholder.Product_detail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import library.PullToRefreshListView;

@RunWith(RobolectricTestRunner.class)
public class BondTest extends InvestTestBase {

	/**
	 * The record-count text is filled in only once the detail data have arrived, so waiting on it
	 * means every field has been loaded.
	 */
	static Product_detail bond(Activity act) {
		final Product_detail v = frag(act, BondDetailFrag.class).getViewHolder();
		waitFor(() -> v.invest_record_times.getText().length() > 0);
		return v;
	}

	/** The row's view (the list's status row left out). */
	static View row(PullToRefreshListView list, int i) {
		// Lets the list lay out its rows first. The i + 1 skips the status row at child 0, the
		// same offset clickRow uses, and only rows currently laid out can be reached.
		settle();
		return list.getRefreshableView().getChildAt(i + 1);
	}

	@Test
	public void buyABondThenSeeItsRecordsAndDescription() {
		loginAs("zhangsan", "abc12345");
		BondDetailAct act = start(BondDetailAct.class, new Intent().putExtra("id", 301).putExtra("uuid", 2000000301L));
		Product_detail v = bond(act);
		assertTrue(texts(v.header_view).contains("安心投A105转让-01"));
		// Listed 3 days ago from tender 503 (6 monthly periods from 70 days ago): its last plan ends the term.
		assertEquals(LocalDate.now().minusDays(3) + " 至 " + LocalDate.now().minusDays(70).plusMonths(6), v.invest_time_tv.getText().toString());
		v.invest_btn.performClick();
		waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
		BuyAct buy = follow(act, BuyAct.class);
		final Do_invest_layout b = frag(buy, BuyFrag.class).getViewHolder();
		// The balance reads 0.00 until the buy screen's data arrive.
		waitFor(() -> !"0.00".equals(b.available_balance.getText().toString()));
		b.input_amount_edit.setText("50");
		b.pay_commit_btn.performClick();
		waitForToast("投资金额不能低于最低起投金额");
		b.input_amount_edit.setText("1000");
		// The actual payment is read after 1000 is entered and before the commit, so it can be
		// matched in the result page and in the balance.
		String pay = b.pay_actual.getText().toString();
		b.pay_commit_btn.performClick();
		waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
		Activity web = follow(buy, WebViewMarkAct.class);
		assertEquals("购买债权", web.getIntent().getStringExtra("title"));
		assertTrue(web.getIntent().getStringExtra("html").contains("实付金额：" + pay + "元"));
		web.finish();
		// Results are handed back innermost first: from the web page to the buy screen, then from
		// the buy screen to the detail page.
		returnResult(buy, web);
		returnResult(act, buy);
		assertTrue(MyApplication.getInstance().isBuyBond);
		// The balance is fetched outside the app and must fall by exactly the payment; for
		// example, a payment of 1000.00 leaves 49000.
		assertEquals(50000 - Double.parseDouble(pay), api("account/basic.html", null).get("use_money").getAsDouble(), 0.001);
		waitFor(() -> texts(v.header_view).contains("5.0%"));

		v.invest_record_item.performClick();
		Activity records = follow(act, InvestRecordAct.class);
		final PullToRefreshListView list = frag(records, InvestRecordFrag.class).getViewHolder().invest_listview;
		waitFor(() -> rows(list) == 1);
		// The buyer's name appears masked, with zhangsan shown as z***n.
		assertTrue(screenText(records).contains("z***n"));

		v.know_project_item.performClick();
		Activity know = follow(act, KnowProjectAct.class);
		// The description tab hands its HTML to its WebView through loadDataWithBaseURL, and the
		// shadow keeps the data last loaded.
		assertTrue(shadowOf(frag(know, BorrowDecriptionTabContent.class).getViewHolder().content_web)
				.getLastLoadDataWithBaseURL().data.contains("还款中项目"));
		final LinearLayout pics = frag(know, BondBorrowInfoTab.class).getViewHolder().image_container;
		waitFor(() -> pics.getChildCount() == 1);
		// The tab's view made again, as a pager does, hands the viewer its one image once.
		BondBorrowInfoTab tab = frag(know, BondBorrowInfoTab.class);
		tab.getFragmentManager().beginTransaction().detach(tab).commitNow();
		tab.getFragmentManager().beginTransaction().attach(tab).commitNow();
		final LinearLayout again = tab.getViewHolder().image_container;
		// After the view is rebuilt the container must still hold exactly one image, not a second
		// copy added on top of the first.
		waitFor(() -> again.getChildCount() == 1);
		again.getChildAt(0).performClick();
		assertEquals("1/1", ((TextView) follow(know, ViewPagerAct.class).findViewById(R.id.viewpager_tv)).getText().toString());
	}

	@Test
	public void ownAndSoldOutBondsCannotBeBought() {
		loginAs("zhangsan", "abc12345");
		// Bond 303 was listed by zhangsan, so the tap is refused with a toast and nothing is
		// started.
		BondDetailAct own = start(BondDetailAct.class, new Intent().putExtra("id", 303));
		bond(own).invest_btn.performClick();
		assertEquals("不能投资自己发布的项目", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(own).peekNextStartedActivity());
		Product_detail sold = bond(start(BondDetailAct.class, new Intent().putExtra("id", 304)));
		// Sold-out bond 304 leaves its buy button unclickable.
		assertFalse(sold.invest_btn.isClickable());
	}

	@Test
	public void transferAHoldingThenStopItAndSeeTheTransferred() {
		loginAs("zhangsan", "abc12345");
		// Built through a controller so it can be paused while the transfer screen is open and
		// resumed afterwards to reload its tabs.
		ActivityController<MyTransferRecordAct> c = Robolectric.buildActivity(MyTransferRecordAct.class, new Intent()).setup();
		MyTransferRecordAct act = c.get();
		final PullToRefreshListView saleable = frag(act, CanTranferTabContent.class).getViewHolder().pl_listview;
		waitFor(() -> rows(saleable) == 1);
		// The seeded holding offers 15000.0 to transfer, at 10.0% a year, held for 70 days.
		assertTrue(texts(saleable).contains("15000.0 | 可转让金额(元) | 10.0% | 年化利率 | 70天 | 持有天数"));
		row(saleable, 0).findViewById(R.id.transfer_tv).performClick();
		c.pause();
		DoTransferAct transfer = follow(act, DoTransferAct.class);
		Do_transfer t = frag(transfer, DoTransferFrag.class).getViewHolder();
		assertEquals("安心投A105转让", t.debt_name_et.getText().toString());
		t.transfer_amount_et.setText("500");
		t.commit_to_transfer_btn.performClick();
		// 500 is below the permitted 1000 to 15000 range, and the form refuses it before sending
		// anything.
		assertEquals("转让金额须在1000元至15000元之间", ShadowToast.getTextOfLatestToast());
		t.transfer_amount_et.setText("5000");
		t.plus_layout.performClick();
		// With 5000 entered, one tap on plus sets the asking price to 4990.00.
		assertEquals("4990.00", t.debt_price.getText().toString());
		t.commit_to_transfer_btn.performClick();
		waitForToast("操作成功！");
		assertTrue(transfer.isFinishing());
		returnResult(act, transfer);
		c.resume();
		// After the resume the saleable amount reloads as 15000 − 5000 = 10000.0.
		waitFor(() -> texts(saleable).contains("10000.0"));

		final PullToRefreshListView selling = frag(act, TransferingTabContent.class).getViewHolder().pl_listview;
		// The indicator's second child opens the listings-on-sale tab.
		frag(act, MyTransferRecordFrag.class).getViewHolder().indicator.getChildAt(1).performClick();
		// The new 5000 listing appears alongside a seeded one.
		waitFor(() -> rows(selling) == 2);
		assertTrue(texts(row(selling, 0)).contains("5000.0"));
		assertFalse(texts(row(selling, 0)).contains("| 0天"));
		// The second listing is withdrawn after confirmation, leaving one row.
		row(selling, 1).findViewById(R.id.stop_transfer_btn).performClick();
		dialog().findViewById(R.id.dialog_btn_ensure).performClick();
		waitForToast("撤回成功");
		waitFor(() -> rows(selling) == 1);

		final PullToRefreshListView done = frag(act, TransferedTab.class).getViewHolder().invest_listview;
		// The indicator's third child opens the transferred tab.
		frag(act, MyTransferRecordFrag.class).getViewHolder().indicator.getChildAt(2).performClick();
		waitFor(() -> rows(done) == 1);
		assertTrue(texts(done).contains("安心投A105转让-Z1"));
	}
}
