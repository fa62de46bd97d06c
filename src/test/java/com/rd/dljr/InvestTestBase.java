package com.rd.dljr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rd.app.custom.SharedInfo;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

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

	public static String text(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	/** Rows of a pull list (its status row left out). */
	public static int rows(PullToRefreshListView v) {
		ListView lv = v.getRefreshableView();
		return lv.getCount() - lv.getHeaderViewsCount();
	}

	public static void clickRow(PullToRefreshListView v, int row) {
		v.getRefreshableView().performItemClick(null, row + 1, row);
	}

	/** Scrolls to the list's end and drags up there, as a user asks for the next page. */
	public static void pullUp(PullToRefreshListView v) {
		ListView lv = v.getRefreshableView();
		lv.setSelection(lv.getCount() - 1);
		settle();
		float h = v.getHeight();
		long t = SystemClock.uptimeMillis();
		float[] ys = {h * 0.9f, h * 0.8f, h * 0.1f, h * 0.1f};
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < ys.length; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 10, ys[i], 0));
		}
	}

	public static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** A call to the server as the logged-in user, outside the app; res_data of the reply. */
	public static JsonObject api(String path, String form) {
		String user = "user_id=" + SharedInfo.getInstance().getUserInfoBean().getUser_id() + "&token="
				+ SharedInfo.getInstance().getUserInfoBean().getToken();
		String reply = post(path, form == null ? user : user + "&" + form);
		return new Gson().fromJson(reply, JsonObject.class).getAsJsonObject("res_data");
	}
}
