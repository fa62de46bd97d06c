package com.rd.dljr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rd.app.bean.r.RUserInfoBean;
import com.rd.app.custom.SharedInfo;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import library.PullToRefreshListView;
import stubserver.StubServer;

/**
 * Starts the server replacement on 127.0.0.1 (once), points the app's server setting at it and
 * gives the tests a way to drive screens the way a user does.
 */
public abstract class AppTestBase {
	protected static StubServer server;

	@Before
	public void startServer() {
		if (server == null) {
			server = StubServer.start();
			System.setProperty("dljr.server", server.baseUrl());
		}
		server.reset();
	}

	/** Runs the main looper until the condition holds (replies arrive from background threads). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Waits until a toast with this text shows. */
	public static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Starts the activity that from started last, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + expected.getName() + " to start, got " + intent);
		}
		return start(expected, intent);
	}

	/** Hands the finished activity's result to the activity that started it for a result. */
	public static void returnResult(Activity caller, Activity finished) {
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	/** Logs in through the server and keeps the user as the login screen does. */
	public static RUserInfoBean loginAs(String name, String password) {
		String reply = request("user/doLogin.html", "id=" + name + "&pwd=" + Base64.getEncoder().encodeToString(password.getBytes()));
		JsonObject data = new Gson().fromJson(reply, JsonObject.class).getAsJsonObject("res_data");
		RUserInfoBean user = new Gson().fromJson(data, RUserInfoBean.class);
		SharedInfo.getInstance().setUserInfoBean(user);
		return user;
	}

	/** A plain HTTP request to the server (a test acting outside the app, e.g. on a payment page). */
	public static String request(String path, String form) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(path.startsWith("http") ? path : server.baseUrl() + path).openConnection();
			if (form != null) {
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			for (int b; (b = in.read()) != -1; ) {
				bytes.write(b);
			}
			return bytes.toString("UTF-8");
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void type(Activity act, int id, String text) {
		((TextView) act.findViewById(id)).setText(text);
	}

	public static void click(Activity act, int id) {
		act.findViewById(id).performClick();
	}

	public static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	/** The rows of a pull-to-refresh list (its status row left out). */
	public static int rows(PullToRefreshListView list) {
		ListView lv = list.getRefreshableView();
		return lv.getCount() - lv.getHeaderViewsCount();
	}

	/** A drag up at the list's end (to load the next page) or down at its top (to reload); waits for the reply. */
	public static void pull(PullToRefreshListView list, boolean up) {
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

	/** The texts of the visible TextViews under view, in layout order. */
	public static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append(" | ");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), sb);
			}
		}
	}
}
