/*
 * Browses products as a user would: home banners and the featured product, the paged product and
 * bond lists, a product's detail with its records, project pages, pictures, calculator and
 * security pages, and the invest button in each product state. Helpers build a product intent,
 * wait for the detail fragment's data, and open the list tab only after the home page has loaded.
 * Fragments are reached through frag and their view holders, so the tests read the same views the
 * screens fill. One test drops a request to check that a failed page load is retried on the next
 * pull.
 */
package com.rd.dljr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.rd.app.activity.BondDetailAct;
import com.rd.app.activity.InvestRecordAct;
import com.rd.app.activity.InvestRecordTabAct;
import com.rd.app.activity.KnowProjectAct;
import com.rd.app.activity.LoginAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.ProductDetailAct;
import com.rd.app.activity.SecurityAct;
import com.rd.app.activity.ViewPagerAct;
import com.rd.app.activity.fragment.BondListTab;
import com.rd.app.activity.fragment.BorrowDecriptionTabContent;
import com.rd.app.activity.fragment.BorrowInfoTab;
import com.rd.app.activity.fragment.HomeFrag;
import com.rd.app.activity.fragment.InvestRecordFrag;
import com.rd.app.activity.fragment.ProductDetailFrag;
import com.rd.app.activity.fragment.ProductListFrag;
import com.rd.app.activity.fragment.ProductListTabContent;
import com.rd.app.activity.fragment.SecurityFrag;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.dljr.viewholder.Frag_home;
import com.rd.dljr.viewholder.Product_detail;

import java.time.Duration;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import library.PullToRefreshListView;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProductBrowseTest extends InvestTestBase {

	static Intent product(int id) {
		// The uuid is the id plus one billion, so product 101 carries 1000000101, the value the
		// home buy button is expected to send.
		return new Intent().putExtra("id", id).putExtra("uuid", 1000000000L + id);
	}

	static Product_detail detail(Activity act) {
		final Product_detail v = frag(act, ProductDetailFrag.class).getViewHolder();
		// Returns only once the invest record count text is non-empty, which the tests take as the
		// detail having loaded.
		waitFor(() -> v.invest_record_times.getText().length() > 0);
		return v;
	}

	/** The user waits for the home page, then taps the products tab. */
	static MainTabAct openListTab() {
		MainTabAct act = start(MainTabAct.class, new Intent());
		// The list tab is tapped only after the home product name shows, so the home load has
		// finished before the switch.
		final Frag_home home = frag(act, HomeFrag.class).getViewHolder();
		waitFor(() -> home.home_product_tv_name.getText().length() > 0);
		act.findViewById(R.id.main_tab_list).performClick();
		return act;
	}

	@Test
	public void homeShowsBannersAndTheFeaturedProductAndAsksALoggedOutBuyerToLogIn() {
		MainTabAct act = start(MainTabAct.class, new Intent());
		final Frag_home v = frag(act, HomeFrag.class).getViewHolder();
		waitFor(() -> v.home_product_tv_name.getText().length() > 0);
		assertEquals("稳盈宝A101", v.home_product_tv_name.getText().toString());
		assertTrue(v.home_product_tv_center.getText().toString().contains("3"));
		ViewPager banners = (ViewPager) v.top_viewpager.getChildAt(0);
		assertEquals(3, banners.getAdapter().getCount());
		assertEquals(0, banners.getCurrentItem());
		// Idling the main looper for eight seconds lets the banner's automatic scroll advance
		// exactly one page, from 0 to 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
		assertEquals(1, banners.getCurrentItem());
		// Tapping a banner starts a screen whose url extra points at the notice page.
		banners.getChildAt(0).performClick();
		assertTrue(shadowOf(act).getNextStartedActivity().getStringExtra("url").contains("notice.html"));

		// While logged out, buying shows a login hint whose confirm opens the login screen. Once
		// logged in, the same button opens the product by its uuid.
		v.home_product_btn_buy.performClick();
		Dialog hint = dialog();
		assertTrue(texts(hint.getWindow().getDecorView()).contains("请先登录"));
		hint.findViewById(R.id.dialog_btn_ensure).performClick();
		follow(act, LoginAct.class);

		loginAs("zhangsan", "abc12345");
		v.home_product_btn_buy.performClick();
		assertEquals(1000000101L, shadowOf(act).getNextStartedActivity().getLongExtra("uuid", 0));
	}

	@Test
	public void productListLoadsPageTwoOnPullUpAndARowOpensTheDetail() {
		loginAs("zhangsan", "abc12345");
		MainTabAct act = openListTab();
		final PullToRefreshListView list = frag(act, ProductListTabContent.class).getViewHolder().pl_listview;
		// The first page holds ten rows. Pulling up appends an eleventh, and position 10 is that
		// new row.
		waitFor(() -> rows(list) == 10);
		pull(list, true);
		waitFor(() -> rows(list) == 11);
		clickRow(list, 10);
		Product_detail v = detail(follow(act, ProductDetailAct.class));
		assertTrue(texts(v.header_view).contains("稳盈宝G111"));
		assertEquals("立即投资", v.invest_btn.getText().toString());
	}

	@Test
	public void bondListLoadsPageTwoOnPullUpAndARowOpensTheBond() {
		loginAs("lisi", "lisi1234");
		// Another user puts seven bonds on sale, so the buyer's bond list runs past one page of
		// ten.
		for (int i = 0; i < 7; i++) {
			api("bond/addBond.html", "borrow_tender_id=503&bond_money=1000&bond_apr=0.5");
		}
		loginAs("zhangsan", "abc12345");
		MainTabAct act = openListTab();
		final PullToRefreshListView list = frag(act, BondListTab.class).getViewHolder().pl_listview;
		// The second indicator entry switches the list screen to the bond tab.
		frag(act, ProductListFrag.class).getViewHolder().indicator.getChildAt(1).performClick();
		waitFor(() -> rows(list) == 10);
		// A failed pull up leaves page 2 to the next one.
		StubServer.dropNext("bond/bondList.html");
		pull(list, true);
		waitForToast("网络连接失败");
		pull(list, true);
		waitFor(() -> rows(list) == 11);
		clickRow(list, 10);
		assertEquals(304, follow(act, BondDetailAct.class).getIntent().getIntExtra("id", 0));
	}

	@Test
	public void productDetailOpensRecordsProjectPicturesCalculatorAndSecurity() {
		loginAs("zhangsan", "abc12345");
		ProductDetailAct act = start(ProductDetailAct.class, product(101));
		Product_detail v = detail(act);
		assertTrue(texts(v.header_view).contains("稳盈宝A101"));
		assertEquals("每月付息到期还本", v.repay_way_tv.getText().toString());

		v.invest_record_item.performClick();
		Activity records = follow(act, InvestRecordAct.class);
		final PullToRefreshListView list = frag(records, InvestRecordFrag.class).getViewHolder().invest_listview;
		waitFor(() -> rows(list) == 2);
		// Investor names appear masked, as the asterisked form shows.
		assertTrue(screenText(records).contains("z***n"));
		// The same records in the tab variant.
		Activity tab = start(InvestRecordTabAct.class, records.getIntent());
		waitFor(() -> screenText(tab).contains("z***n"));

		v.know_project_item.performClick();
		Activity know = follow(act, KnowProjectAct.class);
		// The description is loaded into the WebView as data with a base URL, so the shadow's last
		// loaded data holds the HTML.
		String html = shadowOf(frag(know, BorrowDecriptionTabContent.class).getViewHolder().content_web)
				.getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("借款用途"));
		((android.view.ViewGroup) know.findViewById(R.id.indicator)).getChildAt(1).performClick();
		final android.widget.LinearLayout pics = frag(know, BorrowInfoTab.class).getViewHolder().image_container;
		// The second tab loads three pictures, and tapping the middle one opens the viewer at 2/3.
		waitFor(() -> pics.getChildCount() == 3);
		pics.getChildAt(1).performClick();
		Activity viewer = follow(know, ViewPagerAct.class);
		assertEquals("2/3", ((TextView) viewer.findViewById(R.id.viewpager_tv)).getText().toString());

		v.calculator_iv.performClick();
		// Setting the amount updates the earnings at once. 10000 gives 225.0, a ratio of 2.25%,
		// and 3333 at that ratio is 74.9925, shown as 74.99.
		Dialog calc = dialog();
		((TextView) calc.findViewById(R.id.dialog_et_money)).setText("10000");
		assertEquals("225.0元", ((TextView) calc.findViewById(R.id.dialog_tv_earn)).getText().toString());
		((TextView) calc.findViewById(R.id.dialog_et_money)).setText("3333");
		assertEquals("74.99元", ((TextView) calc.findViewById(R.id.dialog_tv_earn)).getText().toString());
		calc.dismiss();
		// One GetDialog asked again for another product shows that product's term and earnings.
		GetDialog dia = new GetDialog();
		dia.getCalculateDialog(act, "9", "3", 1, false);
		// Values from the first call must not carry over: the second dialog has to show the second
		// product's 30-day term.
		Dialog other = dia.getCalculateDialog(act, "12", "30", 1, true);
		assertEquals("30天", ((TextView) other.findViewById(R.id.dialog_tv_time)).getText().toString());
		assertEquals("98.63元", ((TextView) other.findViewById(R.id.dialog_tv_earn)).getText().toString());

		v.invest_safe_item.performClick();
		Activity security = follow(act, SecurityAct.class);
		assertTrue(screenText(security).contains("安全保障"));
		frag(security, SecurityFrag.class).getViewHolder().indicator.getChildAt(1).performClick();
		assertTrue(screenText(security).contains("风险提示"));
	}

	@Test
	public void investButtonFollowsTheProductState() {
		loginAs("zhangsan", "abc12345");
		Product_detail full = detail(start(ProductDetailAct.class, product(109)));
		// A full product shows its state on a button that can't be clicked.
		assertEquals("满标待审", full.invest_btn.getText().toString());
		assertFalse(full.invest_btn.isClickable());
		// The threads taken before opening product 107 are compared with those after, so exactly
		// one new timer thread is attributed to its countdown.
		Set<Thread> before = timers(null);
		ActivityController<ProductDetailAct> page = Robolectric.buildActivity(ProductDetailAct.class, product(107)).setup();
		final Product_detail soon = detail(page.get());
		waitFor(() -> soon.invest_btn.getText().toString().contains("小时"));
		assertFalse(soon.invest_btn.isClickable());
		Set<Thread> countdown = timers(before);
		assertEquals(1, countdown.size());
		// Leaving the page stops its countdown.
		page.pause().stop().destroy();
		// Destroying the activity must end that thread, and the test polls until it is no longer
		// alive.
		waitFor(() -> countdown.stream().noneMatch(Thread::isAlive));
		Product_detail repaying = detail(start(ProductDetailAct.class, product(105)));
		assertEquals("还款中", repaying.invest_btn.getText().toString());
	}
}
