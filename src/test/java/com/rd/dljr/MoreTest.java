/*
 * Exercises the More tab and the screens behind it: notice and help web pages, the invite, about,
 * call and update rows, the notice, help and message lists, feedback and the wallet. The static
 * helpers list, tapRow and moreTab are shared, and LoginTest uses tapRow to reach the invite row.
 * Lists are PullToRefreshListView wrappers whose inner ListView carries a header, so adapter
 * positions are one past the data index. Content loaded from the stub server is awaited before
 * asserting, and page urls are fetched directly to check the HTML served.
 */
package com.rd.dljr;

import static com.rd.dljr.UserUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rd.act.adapter.MyMsgAdapter;
import com.rd.app.activity.AboutAct;
import com.rd.app.activity.BackAct;
import com.rd.app.activity.HelpAct;
import com.rd.app.activity.HelpCenterAct;
import com.rd.app.activity.LoginAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.MsgContentAct;
import com.rd.app.activity.MyMsgAct;
import com.rd.app.activity.MyWalletAct;
import com.rd.app.activity.NewsAct;
import com.rd.app.activity.NoticeContentAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.bean.r.RUserInfoBean;
import com.rd.core.view.self.popup.AppDialog;
import com.rd.core.view.self.popup.PayDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import library.PullToRefreshListView;

/** The More tab and the pages it opens; messages, notices, help, feedback and the wallet. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest extends AppTestBase {

	/**
	 * The refreshable view is the plain ListView inside the pull-to-refresh wrapper; item clicks
	 * and adapter counts go through it.
	 */
	static ListView list(Activity act) {
		return ((PullToRefreshListView) act.findViewById(R.id.pl_nodivider_listview)).getRefreshableView();
	}

	/** Taps row i of the More tab (the list has a header row). */
	static void tapRow(MainTabAct act, int i) {
		// Position i + 1 skips the header, so row 2 is the third entry below it.
		list(act).performItemClick(null, i + 1, 0);
	}

	/**
	 * Starts a fresh main activity on each call and switches it to the More tab before returning
	 * it.
	 */
	static MainTabAct moreTab() {
		MainTabAct act = start(MainTabAct.class, new Intent());
		click(act, R.id.main_tab_more);
		return act;
	}

	@Test
	public void newsAndHelpRowsOpenTheirWebPages() {
		MainTabAct act = moreTab();
		tapRow(act, 0);
		WebViewMarkAct news = follow(act, WebViewMarkAct.class);
		assertEquals("平台公告", ((TextView) news.findViewById(R.id.actionbar_tv_title)).getText().toString());
		// The url extra is fetched from the stub server to check the page it points at, not only
		// the title bar.
		String page = request(news.getIntent().getStringExtra("url"), null);
		assertTrue(page.contains("<title>平台公告</title>") && page.contains("债权转让功能说明"));
		tapRow(act, 1);
		WebViewMarkAct help = follow(act, WebViewMarkAct.class);
		assertTrue(request(help.getIntent().getStringExtra("url"), null).contains("<title>帮助中心</title>"));
	}

	@Test
	public void inviteAsksToLogInThenSharesTheInviteLink() {
		MainTabAct act = moreTab();
		tapRow(act, 2);
		// While logged out, the invite row first shows a dialog, and confirming it leads to the
		// login screen.
		ensureDialog();
		follow(act, LoginAct.class);

		loginAs("zhangsan", "abc12345");
		tapRow(act, 2);
		// Once the user is logged in, the same row builds a share dialog asynchronously, so the
		// test waits for its share button to exist before clicking it.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
		waitForToast("WEIXIN 分享成功啦");
	}

	@Test
	public void aboutServiceCallAndUpdateRows() {
		MainTabAct act = moreTab();
		tapRow(act, 3);
		assertTrue(texts(follow(act, AboutAct.class).getWindow().getDecorView()).contains("关于我们"));
		tapRow(act, 4);
		// The service row shows the number in a dialog first. A call intent for that number is
		// started only after the dialog is confirmed.
		assertTrue(dialogText().contains("400-000-0000"));
		ensureDialog();
		Intent call = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-000-0000", call.getData().toString());
		tapRow(act, 5);
		waitForToast("已是最新版本");
	}

	@Test
	public void noticeListOpensTheNoticeDetail() {
		NewsAct act = start(NewsAct.class, new Intent());
		ListView list = list(act);
		waitFor(() -> list.getAdapter().getCount() == 5); // header and 4 notices
		// Position 1 is the first notice below the header.
		list.performItemClick(null, 1, 0);
		NoticeContentAct detail = follow(act, NoticeContentAct.class);
		TextView title = (TextView) detail.findViewById(R.id.noticecontent_tv_title);
		waitFor(() -> title.getText().length() > 0);
		assertEquals("债权转让功能说明", title.getText().toString());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.noticecontent_tv_addtime).getVisibility());
	}

	@Test
	public void helpListOpensAQuestion() {
		HelpAct act = start(HelpAct.class, new Intent());
		ListView list = list(act);
		waitFor(() -> list.getAdapter().getCount() == 7); // header and 6 questions
		list.performItemClick(null, 1, 0);
		NoticeContentAct detail = follow(act, NoticeContentAct.class);
		// Help questions open the same detail screen as notices and are told apart by the nid
		// extra.
		assertEquals("question", detail.getIntent().getStringExtra("nid"));
		TextView title = (TextView) detail.findViewById(R.id.noticecontent_tv_title);
		waitFor(() -> title.getText().length() > 0);
	}

	@Test
	public void helpCentreRowsOpenTheirQuestions() {
		HelpCenterAct act = start(HelpCenterAct.class, new Intent());
		// Row ids and expected page titles are paired by index.
		int[] rows = { R.id.help_register_item, R.id.help_recharge_item, R.id.help_invest_item };
		String[] titles = { "注册问题", "充值问题", "投资问题" };
		for (int i = 0; i < 3; i++) {
			click(act, rows[i]);
			WebViewMarkAct web = follow(act, WebViewMarkAct.class);
			assertTrue(request(web.getIntent().getStringExtra("url"), null).contains("<title>" + titles[i] + "</title>"));
		}
	}

	@Test
	public void openingAnUnreadMessageShowsItAndMarksItRead() {
		RUserInfoBean user = loginAs("zhangsan", "abc12345");
		MyMsgAct act = start(MyMsgAct.class, new Intent());
		ListView list = list(act);
		// The count is three messages plus the header. Position 1 is the first message, and its
		// red dot marks it unread.
		waitFor(() -> list.getAdapter().getCount() == 4);
		View first = list.getAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, first.findViewById(R.id.msg_iv_red).getVisibility());
		first.performClick();
		MsgContentAct msg = follow(act, MsgContentAct.class);
		assertTrue(texts(msg.getWindow().getDecorView()).contains("活动通知 | "));
		assertTrue(texts(msg.getWindow().getDecorView()).contains("投资即送红包"));
		// A time starting with 1970 would mean a zero timestamp had been formatted.
		assertFalse(((TextView) msg.findViewById(R.id.msg_content_tv_time)).getText().toString().startsWith("1970"));
		// The read state is updated asynchronously, so a rebuilt row view is polled until its dot
		// is gone. The server then reports one unread message left.
		waitFor(() -> list.getAdapter().getView(1, null, list).findViewById(R.id.msg_iv_red).getVisibility() == View.GONE);
		assertTrue(request("account/msgList.html", "user_id=1&token=" + user.getToken()).contains("\"un_read_count\":1"));
		// In delete mode a tapped message is checked.
		((MyMsgAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).setDel(true);
		// The check is read back from a second getView call, so it must be kept in the adapter's
		// state rather than only in the tapped view.
		list.getAdapter().getView(2, null, list).performClick();
		assertTrue(((CheckBox) list.getAdapter().getView(2, null, list).findViewById(R.id.msg_iv_check)).isChecked());
	}

	@Test
	public void feedbackIsSentAndThanked() {
		BackAct act = start(BackAct.class, new Intent());
		// Sending with an empty box is refused with a toast. After eight characters are typed, the
		// counter must show 192, and sending then brings up a success dialog whose confirm closes
		// the screen.
		click(act, R.id.actionbar_tv_right);
		waitForToast("你尚未填写任何意见及建议");
		type(act, R.id.back_et_content, "希望增加夜间模式");
		assertTrue(((TextView) act.findViewById(R.id.back_tv_num)).getText().toString().contains("192"));
		click(act, R.id.actionbar_tv_right);
		waitFor(() -> dialogText().contains("提交成功"));
		ShadowDialog.getLatestDialog().findViewById(R.id.dia_tv_ensuere).performClick();
		assertTrue(act.isFinishing());
		// The hint dialogs built without a theme hold their views too.
		AppDialog plain = new AppDialog(act), cancelable = new AppDialog(act, true, null);
		PayDialog pay = new PayDialog(act);
		plain.setDialogHint("提交成功");
		cancelable.setDialogHint("确定取消吗？");
		pay.setDialogTitle("请输入交易密码");
		plain.show();
		assertTrue(dialogText().contains("提交成功"));
		cancelable.show();
		assertTrue(dialogText().contains("确定取消吗？"));
		// The pay dialog's text is expected to start with its title.
		pay.show();
		assertTrue(dialogText().startsWith("请输入交易密码"));
	}

	@Test
	public void walletEntriesAreComingSoon() {
		MyWalletAct act = start(MyWalletAct.class, new Intent());
		click(act, R.id.account_tv_movie_tickets);
		waitForToast("敬请期待！");
	}
}
