package com.rd.dljr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rd.app.custom.SharedInfo;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Set;
import java.util.stream.Collectors;

import library.PullToRefreshListView;

/** What the products and invest tests share: finding a screen's parts and acting on lists and dialogs. */
public abstract class InvestTestBase extends AppTestBase {

	/** Lets the screen draw a frame (pagers make their pages then). */
	public static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** The first fragment of the class shown in the activity, pager pages included. */
	public static <F extends Fragment> F frag(Activity a, Class<F> c) {
		for (int i = 0; i < 20; i++) {
			settle();
			F f = find(((FragmentActivity) a).getSupportFragmentManager(), c);
			if (f != null && f.getView() != null) {
				return f;
			}
		}
		throw new AssertionError("no " + c.getSimpleName());
	}

	private static <F extends Fragment> F find(FragmentManager fm, Class<F> c) {
		for (Fragment f : fm.getFragments()) {
			if (f == null) {
				continue;
			}
			F g = c.isInstance(f) ? c.cast(f) : find(f.getChildFragmentManager(), c);
			if (g != null) {
				return g;
			}
		}
		return null;
	}

	public static String screenText(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	public static void clickRow(PullToRefreshListView v, int row) {
		v.getRefreshableView().performItemClick(null, row + 1, row);
	}

	public static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The timer threads running now, less those in before (null: none left out). */
	public static Set<Thread> timers(Set<Thread> before) {
		Set<Thread> now = Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).collect(Collectors.toSet());
		if (before != null) {
			now.removeAll(before);
		}
		return now;
	}

	/** A call to the server as the logged-in user, outside the app; res_data of the reply. */
	public static JsonObject api(String path, String form) {
		String user = "user_id=" + SharedInfo.getInstance().getUserInfoBean().getUser_id() + "&token="
				+ SharedInfo.getInstance().getUserInfoBean().getToken();
		String reply = request(path, form == null ? user : user + "&" + form);
		return new Gson().fromJson(reply, JsonObject.class).getAsJsonObject("res_data");
	}
}
