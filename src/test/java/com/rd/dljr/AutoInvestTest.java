/*
 * Drives the auto-invest screens end to end as zhangsan. It goes from the entry screen to the
 * settings summary, then to the edit screen, where it checks the seeded values, and then walks the
 * edit form's refusals (no term chosen, a rate outside 0 to 24%) before a valid save. The summary
 * screen is held in an ActivityController so that pausing and resuming it afterwards makes it show
 * the saved settings. The server's own record is also checked through a direct call.
 */
package com.rd.dljr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.rd.app.activity.AutoInvestAct;
import com.rd.app.activity.AutoInvestShowAct;
import com.rd.app.activity.AutoInvestUpdateAct;
import com.rd.app.bean.r.RUserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AutoInvestTest extends AccountTestBase {

	/**
	 * Joins every text on the summary screen; it serves both as the polling condition and as the
	 * assertion message, so a failure prints what was actually shown.
	 */
	static String shown(AutoInvestShowAct show) {
		return texts(show.getWindow().getDecorView());
	}

	@Test
	public void showThenEditTheSettingsAndTheShowScreenReflectsThem() {
		RUserInfoBean u = loginAs("zhangsan", "abc12345");
		AutoInvestAct entry = start(AutoInvestAct.class, new Intent());
		click(entry, R.id.iv_status_right);
		follow(entry, AutoInvestUpdateAct.class);
		click(entry, R.id.auto_invest_ll_param);
		// The summary screen is built from the intent the entry screen queued, not through start,
		// so the controller kept here can pause and resume it later.
		Intent intent = next(entry);
		ActivityController<AutoInvestShowAct> ctl = Robolectric.buildActivity(AutoInvestShowAct.class, intent).setup();
		AutoInvestShowAct show = ctl.get();
		waitFor(() -> shown(show).contains("1000元/次"));
		assertTrue(shown(show), shown(show).contains("1000元/次 | 投资期限 | 1-6个月 | 年化利率 | 9%以上 | 还款方式 | 不限"));

		click(show, R.id.actionbar_tv_right);
		AutoInvestUpdateAct edit = follow(show, AutoInvestUpdateAct.class);
		waitFor(() -> text(edit, R.id.auto_invest_et_apr).equals("9"));
		CheckBox one = (CheckBox) edit.findViewById(R.id.auto_invest_cb_one), two = (CheckBox) edit.findViewById(R.id.auto_invest_cb_two);
		// The seeded settings check the first two term boxes, which together make up the 1-6个月
		// range asserted next.
		assertTrue(one.isChecked() && two.isChecked());
		assertEquals("1-6个月", text(edit, R.id.auto_invest_tv_time));
		assertEquals("50000.00", text(edit, R.id.auto_invest_tv_use_money));
		// With both boxes cleared no term is chosen, so the commit is refused with the
		// choose-a-term toast.
		one.setChecked(false);
		two.setChecked(false);
		click(edit, R.id.auto_invest_btn_commit);
		waitForToast("请选择投标期限");
		// The third box on its own gives the 7-12个月 range.
		click(edit, R.id.auto_invest_cb_third);
		assertEquals("7-12个月", text(edit, R.id.auto_invest_tv_time));
		type(edit, R.id.auto_invest_et_apr, "30");
		click(edit, R.id.auto_invest_btn_commit);
		waitForToast("年化收益须在0-24%之间");
		// A rate of 30 falls outside 0 to 24, so the edit screen must stay open.
		assertFalse(edit.isFinishing());

		type(edit, R.id.auto_invest_et_apr, "10.5");
		type(edit, R.id.auto_invest_et_money, "2000");
		click(edit, R.id.auto_invest_iv_status_right);
		click(edit, R.id.auto_invest_btn_commit);
		waitForToast("保存成功");
		assertTrue(edit.isFinishing());
		// Checked through a call made outside the app as u, so the result does not depend on what
		// the screen displays.
		assertEquals(0, call(u, "invest/toAutoInvest.html", "").get("status").getAsInt());
		// The round trip through pause and resume makes the held summary screen load again, and it
		// then reflects the 2000 per time, 7-12 month and 10.5% settings.
		ctl.pause().resume();
		waitFor(() -> shown(show).contains("2000元/次 | 投资期限 | 7-12个月 | 年化利率 | 10.5%以上"));
	}
}
