/*
 * Tests the bank card screens as zhangsan. First the seeded card is deleted, which needs a
 * confirmation and then an SMS code, with one wrong attempt before the right one. The list that
 * deletion empties is then handed to a helper that adds a card through the bank picker and the
 * city wheel. The add form checks its fields in a fixed order (bank, card number, area, SMS code),
 * and the steps follow that order so each toast can be seen in turn. The helper relies on the
 * emptied list, whose title bar offers the add button.
 */
package com.rd.dljr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.rd.app.activity.AddBankAct;
import com.rd.app.activity.BankAct;
import com.rd.app.activity.ChooseBankAct;
import com.rd.app.activity.ChooseCityAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest extends AccountTestBase {

	/**
	 * Opens the card list and returns only after the loading text has gone, so callers see either
	 * the cards or the empty view.
	 */
	static BankAct bankList() {
		BankAct act = start(BankAct.class, new Intent());
		waitFor(() -> !texts(act.getWindow().getDecorView()).contains("加载中"));
		return act;
	}

	/** Through the add-card button in the title bar of the list the last card went from. */
	static void addACardChoosingBankAndCityWithTheSmsCode(BankAct emptied) {
		assertEquals("添加银行卡", text(emptied, R.id.actionbar_tv_right));
		click(emptied, R.id.actionbar_tv_right);
		AddBankAct act = follow(emptied, AddBankAct.class);
		waitFor(() -> text(act, R.id.add_bank_et_bank_realname).equals("张三"));
		// Asking for a code before anything is filled in hits the first check, which is the bank.
		click(act, R.id.bind_bank_tv_get_code);
		waitForToast("请选择开户银行");

		click(act, R.id.add_bank_rl_bank_bankname);
		ChooseBankAct banks = follow(act, ChooseBankAct.class);
		ListView list = (ListView) banks.findViewById(R.id.choose_bank_list);
		assertTrue(texts(list).contains("中国建设银行"));
		// Position 1 is taken, and the following assertion expects it to be 中国建设银行.
		list.performItemClick(null, 1, 1);
		returnResult(act, banks);
		assertEquals("中国建设银行", text(act, R.id.add_bank_tv_bank_bankname));

		// A 14-digit number is refused. The 16-digit one that follows passes and is shown in
		// groups of four: 6227001234567890 becomes 6227 0012 3456 7890.
		type(act, R.id.add_bank_et_bank_bankno, "62270012345678");
		click(act, R.id.bind_bank_tv_get_code);
		waitForToast("请输入正确的银行卡号");
		type(act, R.id.add_bank_et_bank_bankno, "6227001234567890");
		assertEquals("6227 0012 3456 7890", text(act, R.id.add_bank_et_bank_bankno));
		click(act, R.id.bind_bank_tv_get_code);
		waitForToast("请选择开户地区");

		click(act, R.id.add_bank_rl_bank_areas);
		ChooseCityAct city = follow(act, ChooseCityAct.class);
		// A tap below the province wheel's centre turns it to the next province; the city wheel follows.
		View province = city.findViewById(R.id.id_province);
		// Down and up are sent at the same point and the same time, so the wheel sees a tap with
		// no movement.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			province.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, province.getWidth() / 2f, province.getHeight() - 2, 0));
		}
		click(city, R.id.id_confirm);
		returnResult(act, city);
		// The area is shown as province and city joined by a comma.
		assertEquals("上海市,上海市", text(act, R.id.add_bank_tv_bank_areas));

		click(act, R.id.add_bank_btn_bank_submit);
		waitForToast("请输入短信验证码");
		click(act, R.id.bind_bank_tv_get_code);
		waitForToast("验证码已发送");
		// Whichever of 000000 and 111111 differs from the code actually sent is typed, so this
		// attempt is wrong whatever the stub server generated.
		type(act, R.id.bank_code, "000000".equals(StubServer.lastCode("13800138000")) ? "111111" : "000000");
		click(act, R.id.add_bank_btn_bank_submit);
		waitForToast("验证码错误");
		assertFalse(act.isFinishing());
		// The code the stub server recorded for the account's phone number.
		type(act, R.id.bank_code, StubServer.lastCode("13800138000"));
		click(act, R.id.add_bank_btn_bank_submit);
		waitForToast("银行卡添加成功");
		assertTrue(act.isFinishing());

		View shown = bankList().getWindow().getDecorView();
		waitFor(() -> texts(shown).contains("**** **** **** 7890"));
		String cards = texts(shown);
		// The new card is listed masked down to its last four digits, and the deleted card ending
		// in 0123 is gone.
		assertTrue(cards, cards.contains("中国建设银行") && cards.contains("**** **** **** 7890") && !cards.contains("0123"));
	}

	@Test
	public void listShowsTheCardAndDeleteTakesItsCodeThenTheEmptyListAddsOne() {
		loginAs("zhangsan", "abc12345");
		BankAct act = bankList();
		ListView list = (ListView) act.findViewById(R.id.bank_list);
		waitFor(() -> texts(list).contains("中国工商银行 | 快捷 | **** **** **** 0123"));
		assertEquals(View.GONE, act.findViewById(R.id.bank_rl_none).getVisibility());
		// This is a plain ListView with no header row, so position 0 is the first card.
		list.performItemClick(null, 0, 0);
		dialog("确定删除尾号为0123的银行卡吗？").findViewById(R.id.dialog_btn_ensure).performClick();
		// The code-entry dialog, found by its text, that follows the confirmation.
		Dialog code = dialog("借贷理财");
		((EditText) code.findViewById(R.id.dialog_et_input)).setText("x");
		code.findViewById(R.id.dialog_btn_ensure).performClick();
		waitForToast("验证码错误");
		list.performItemClick(null, 0, 0);
		dialog("确定删除尾号为0123的银行卡吗？").findViewById(R.id.dialog_btn_ensure).performClick();
		code = dialog("借贷理财");
		((EditText) code.findViewById(R.id.dialog_et_input)).setText(StubServer.lastCode("13800138000"));
		code.findViewById(R.id.dialog_btn_ensure).performClick();
		// After the right code the empty view shows and the list hides, which leaves the title bar
		// ready for the add helper.
		waitFor(() -> act.findViewById(R.id.bank_rl_none).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.getVisibility());
		addACardChoosingBankAndCityWithTheSmsCode(act);
	}
}
