/*
 * Tests the flow-product purchase by copies, the invest-success page's links, the pay-password
 * confirm screen, the two tabs of a seeded investment's detail, and the end of polling when the
 * flow buy screen is left, each test logged in as zhangsan. Balances are checked through api calls
 * made outside the app. Dates are computed relative to today, because the seed data are placed
 * relative to today.
 */
package com.rd.dljr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.rd.app.activity.BondDetailAct;
import com.rd.app.activity.FlowDetailAct;
import com.rd.app.activity.InvestDetailsAct;
import com.rd.app.activity.InvestSucceedAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.PayPasswordConfirmAct;
import com.rd.app.activity.ProductDetailAct;
import com.rd.app.activity.ProductFlowListAct;
import com.rd.app.activity.fragment.FlowDetailFrag;
import com.rd.app.activity.fragment.InvestDetailsFrag;
import com.rd.app.activity.fragment.InvestDetialsInvestContent;
import com.rd.app.activity.fragment.InvestDetialsReturnContent;
import com.rd.app.activity.fragment.PayPasswordConfirmFrag;
import com.rd.app.activity.fragment.ProductFlowListTabContent;
import com.rd.core.view.self.popup.PayDialog;
import com.rd.dljr.viewholder.Do_flow_invest;
import com.rd.dljr.viewholder.Frag_invest_details_invest;
import com.rd.dljr.viewholder.Frag_invest_details_return;
import com.rd.dljr.viewholder.Frag_pay_password_confirm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Set;

import library.PullToRefreshListView;

@RunWith(RobolectricTestRunner.class)
public class FlowAndResultTest extends InvestTestBase {

	@Test
	public void buyAFlowProductByCopies() {
		loginAs("zhangsan", "abc12345");
		ProductFlowListAct list = start(ProductFlowListAct.class, new Intent());
		final PullToRefreshListView flows = frag(list, ProductFlowListTabContent.class).getViewHolder().pl_listview;
		// Two flow products are listed, and the second one is opened.
		waitFor(() -> rows(flows) == 2);
		clickRow(flows, 1);
		FlowDetailAct act = follow(list, FlowDetailAct.class);
		final Do_flow_invest v = frag(act, FlowDetailFrag.class).getViewHolder();
		waitFor(() -> !"0.00".equals(v.available_balance.getText().toString()));
		// Each copy costs 1000.00, at least 2 copies must be bought, and 200 copies remain.
		assertEquals("1000.00 | 2 | 200", v.each_money.getText() + " | " + v.start_copies.getText() + " | " + v.remain_copies.getText());
		assertEquals("2", v.input_amount_edit.getText().toString());
		// Minus does not go below the 2-copy minimum.
		v.minus_layout.performClick();
		assertEquals("2", v.input_amount_edit.getText().toString());
		v.input_amount_edit.setText("1");
		v.pay_commit_btn.performClick();
		assertEquals("最少购买2份", ShadowToast.getTextOfLatestToast());
		// Plus twice from 1 gives 3 copies: 3 × 1000 = 3000.00.
		v.plus_layout.performClick();
		v.plus_layout.performClick();
		assertEquals("3000.00", v.pay_actual.getText().toString());

		v.pay_commit_btn.performClick();
		PayDialog pay = (PayDialog) dialog();
		pay.getHolder().inpunt_trade_psw.setText("123456");
		pay.getHolder().dia_tv_ensuere.performClick();
		waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
		Activity done = follow(act, InvestSucceedAct.class);
		assertTrue(screenText(done).contains("-3000.0"));
		// 50000 − 3000 = 47000.
		assertEquals(47000, api("account/basic.html", null).get("use_money").getAsDouble(), 0.001);
	}

	@Test
	public void investSucceedPageOpensTheProductOrTheBond() {
		loginAs("zhangsan", "abc12345");
		// The uuid goes in as a string, yet the product detail page receives it as the long
		// 1000000101.
		InvestSucceedAct act = start(InvestSucceedAct.class, new Intent().putExtra("id", 101)
				.putExtra("uuid", "1000000101").putExtra("invest_amount", 1000d));
		assertTrue(screenText(act).contains("-1000.0"));
		act.findViewById(R.id.look_detail_btn).performClick();
		assertEquals(1000000101L, follow(act, ProductDetailAct.class).getIntent().getLongExtra("uuid", 0));
		act.findViewById(R.id.actionbar_tv_right).performClick();
		// The title bar's right button leads to the main tabs.
		follow(act, MainTabAct.class);

		// With id 301 and no uuid, the success page's link opens the bond detail instead.
		InvestSucceedAct bond = start(InvestSucceedAct.class, new Intent().putExtra("id", 301));
		bond.findViewById(R.id.look_detail_btn).performClick();
		assertEquals(301, follow(bond, BondDetailAct.class).getIntent().getIntExtra("id", 0));
	}

	@Test
	public void payPasswordConfirmInvestsWithTheRightPassword() {
		loginAs("zhangsan", "abc12345");
		PayPasswordConfirmAct act = start(PayPasswordConfirmAct.class, new Intent().putExtra("money", "1000")
				.putExtra("uuid", "1000000101"));
		Frag_pay_password_confirm v = frag(act, PayPasswordConfirmFrag.class).getViewHolder();
		v.inpunt_pay_password.setText("000000");
		v.commit_btn.performClick();
		waitForToast("支付密码错误");
		v.inpunt_pay_password.setText("123456");
		v.commit_btn.performClick();
		waitForToast("投资成功");
		// The amount handed over as the string 1000 reaches the success page as the double 1000.0,
		// and the balance drops to 49000.
		assertEquals(1000d, follow(act, InvestSucceedAct.class).getIntent().getDoubleExtra("invest_amount", 0), 0.001);
		assertTrue(act.isFinishing());
		assertEquals(49000, api("account/basic.html", null).get("use_money").getAsDouble(), 0.001);
	}

	@Test
	public void investmentDetailShowsOneInvestmentInItsTwoTabs() {
		loginAs("zhangsan", "abc12345");
		// Seed: 20000 in 安心投A105 (10%, 6 months, interest monthly) 70 days ago: 2 of 6 periods repaid,
		// then 2000 of what was still to come sold as a bond (304).
		InvestDetailsAct act = start(InvestDetailsAct.class, new Intent().putExtra("tender_id", 501));
		assertTrue(screenText(act).contains("投资详情 | 回款计划"));
		final Frag_invest_details_invest inv = frag(act, InvestDetialsInvestContent.class).getViewHolder();
		// The status text is filled in only once the tab's data have arrived.
		waitFor(() -> inv.invest_status_tv.length() > 0);
		String day = LocalDate.now().minusDays(70).toString();
		assertEquals("回款中 | 933.32 | 20000.0 | 每月付息到期还本", inv.invest_status_tv.getText() + " | "
				+ inv.invest_earnings_tv.getText() + " | " + inv.invest_sum_tv.getText() + " | " + inv.payment_method_tv.getText());
		assertTrue(inv.invest_time_tv.getText().toString().startsWith(day));
		// The order reference is the invest date with its dashes removed, followed by the tender
		// id 501.
		assertEquals(day.replace("-", "") + "501", inv.order_reference_tv.getText().toString());

		frag(act, InvestDetailsFrag.class).getViewHolder().indicator.getChildAt(1).performClick();
		final Frag_invest_details_return back = frag(act, InvestDetialsReturnContent.class).getViewHolder();
		waitFor(() -> back.return_money_lv.getAdapter().getCount() > 0);
		// Lets the list lay out rows once its adapter has them.
		settle();
		assertTrue(back.return_money_lv.getChildCount() > 0);
		// One plan row for each of the 6 periods.
		assertEquals(6, back.return_money_lv.getAdapter().getCount());
		// With 2 periods repaid, the next repayment falls 3 months after the investment date.
		assertEquals("18599.98 | " + LocalDate.now().minusDays(70).plusMonths(3) + " | 6 | 2", back.return_money_tv.getText()
				+ " | " + back.return_time_tv.getText() + " | " + back.total_period_tv.getText() + " | " + back.already_return_tv.getText());
	}

	@Test
	public void leavingTheFlowBuyScreenStopsPolling() {
		loginAs("zhangsan", "abc12345");
		Set<Thread> before = timers(null);
		// Opened straight from the flow product's uuid; the copies field keeps its default count,
		// so the commit needs no typing.
		ActivityController<FlowDetailAct> c = Robolectric.buildActivity(FlowDetailAct.class, new Intent().putExtra("uuid", 1000000202L)).setup();
		final Do_flow_invest v = frag(c.get(), FlowDetailFrag.class).getViewHolder();
		waitFor(() -> !"0.00".equals(v.available_balance.getText().toString()));
		v.pay_commit_btn.performClick();
		PayDialog pay = (PayDialog) dialog();
		pay.getHolder().inpunt_trade_psw.setText("123456");
		pay.getHolder().dia_tv_ensuere.performClick();
		// Waits until the payment has started exactly one new Timer thread.
		waitFor(() -> timers(before).size() == 1);
		Set<Thread> polling = timers(before);
		c.pause().stop().destroy();
		// Tearing the screen down has to end that thread.
		waitFor(() -> polling.stream().noneMatch(Thread::isAlive));
	}
}
