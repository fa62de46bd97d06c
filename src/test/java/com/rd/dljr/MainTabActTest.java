/*
 * Checks the main tab screen: its four tab labels and the featured product on first launch, that
 * the account tab sends a logged-out user to login, and that a logged-in user stays logged in
 * after the activity is recreated.
 */
package com.rd.dljr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.rd.app.activity.LoginAct;
import com.rd.app.activity.MainTabAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTabActTest extends AppTestBase {

	@Test
	public void launcherShowsFourTabsAndTheHomeProduct() {
		MainTabAct act = start(MainTabAct.class, new Intent());
		assertEquals("首页", ((TextView) act.findViewById(R.id.main_tab_home)).getText().toString());
		assertEquals("投资", ((TextView) act.findViewById(R.id.main_tab_list)).getText().toString());
		assertEquals("我的账户", ((TextView) act.findViewById(R.id.main_tab_account)).getText().toString());
		assertEquals("更多", ((TextView) act.findViewById(R.id.main_tab_more)).getText().toString());
		final TextView name = (TextView) act.findViewById(R.id.home_product_tv_name);
		// The product name is filled in by an asynchronous load, so the test waits for it before
		// searching the whole view tree for the minimum-investment text.
		waitFor(() -> name.getText().length() > 0);
		assertTrue(texts(act.getWindow().getDecorView()).contains("100元起投"));
	}

	@Test
	public void accountTabAsksALoggedOutUserToLogIn() {
		MainTabAct act = start(MainTabAct.class, new Intent());
		act.findViewById(R.id.main_tab_account).performClick();
		assertEquals(LoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theLoggedInUserSurvivesARestart() {
		loginAs("zhangsan", "abc12345");
		// recreate() rebuilds the activity as after a configuration change, so the user must come
		// back from stored state.
		MainTabAct act = Robolectric.buildActivity(MainTabAct.class, new Intent()).setup().recreate().get();
		act.findViewById(R.id.main_tab_account).performClick();
		// No started activity means the account tab opened in place instead of sending the user to
		// login. The account figure then still has to load from the server.
		assertNull(shadowOf(act).getNextStartedActivity());
		waitFor(() -> texts(act.getWindow().getDecorView()).contains("73712.48"));
	}
}
