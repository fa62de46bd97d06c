package com.rd.dljr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rd.app.bean.r.RUserInfoBean;

import org.robolectric.shadows.ShadowDialog;

import library.PullToRefreshListView;

/** Helpers for the account & money screens. */
public abstract class AccountTestBase extends AppTestBase {

	/** A call to the server as the user, outside the app; it must succeed. */
	static JsonObject call(RUserInfoBean u, String path, String form) {
		String reply = post(path, "user_id=" + u.getUser_id() + "&token=" + u.getToken() + (form.isEmpty() ? "" : "&" + form));
		JsonObject json = new Gson().fromJson(reply, JsonObject.class);
		assertEquals(reply, 1, json.get("res_code").getAsInt());
		return json.getAsJsonObject("res_data");
	}

	/** The href of the payment page's confirm link. */
	static String confirmLink(String html) {
		return html.replaceAll("(?s).*id=\"confirm\" href=\"([^\"]*)\".*", "$1").replace("&amp;", "&");
	}

	static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	static void type(Activity act, int id, String text) {
		((TextView) act.findViewById(id)).setText(text);
	}

	static void click(Activity act, int id) {
		act.findViewById(id).performClick();
	}

	/** Waits for a showing dialog whose texts contain text and returns it. */
	static Dialog dialog(String text) {
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
		return ShadowDialog.getLatestDialog();
	}

	/** The next activity started, once the reply that starts it has arrived. */
	static Intent next(Activity act) {
		waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
		return shadowOf(act).getNextStartedActivity();
	}

	/** follow(), once the reply that starts the activity has arrived. */
	static <T extends Activity> T await(Activity from, Class<T> expected) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return follow(from, expected);
	}

	static Object item(PullToRefreshListView list, int i) {
		return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter().getItem(i);
	}

	/** The rows of a pull-to-refresh list (its status row left out). */
	static int rows(PullToRefreshListView list) {
		return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter().getCount();
	}

	/** A drag up at the list's end (to load the next page) or down at its top (to reload); waits for the reply. */
	static void pull(PullToRefreshListView list, boolean up) {
		if (up) {
			ListView lv = list.getRefreshableView();
			lv.setSelection(lv.getCount() - 1);
			waitFor(() -> !lv.canScrollVertically(1));
		}
		float from = up ? 400 : 10, to = up ? 10 : 400;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, from, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, (from + to) / 2, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 50, to, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 50, to, 0));
		assertTrue(list.isRefreshing());
		waitFor(() -> !list.isRefreshing());
	}
}
