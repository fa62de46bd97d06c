package com.rd.dljr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rd.app.bean.r.RUserInfoBean;

import org.robolectric.shadows.ShadowDialog;

import library.PullToRefreshListView;

/** Helpers for the account & money screens. */
public abstract class AccountTestBase extends AppTestBase {

	/** A call to the server as the user, outside the app; it must succeed. */
	static JsonObject call(RUserInfoBean u, String path, String form) {
		String reply = request(path, "user_id=" + u.getUser_id() + "&token=" + u.getToken() + (form.isEmpty() ? "" : "&" + form));
		JsonObject json = new Gson().fromJson(reply, JsonObject.class);
		assertEquals(reply, 1, json.get("res_code").getAsInt());
		return json.getAsJsonObject("res_data");
	}

	/** The href of the payment page's confirm link. */
	static String confirmLink(String html) {
		return html.replaceAll("(?s).*id=\"confirm\" href=\"([^\"]*)\".*", "$1").replace("&amp;", "&");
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
}
