/*
 * Thin wrappers that start one activity from another, with or without a request code, and close
 * the current activity, optionally handing back RESULT_OK with data.
 */
package com.rd.framework.activity;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtils {

	public static void push(Activity from, Class<?> to) {
		push(from, to, new Intent());
	}

	public static void push(Activity from, Class<?> to, Intent intent) {
		// setClass replaces any component already set on the caller's intent, while the caller's
		// extras and flags are kept.
		intent.setClass(from, to);
		from.startActivity(intent);
	}

	public static void push(Activity from, Class<?> to, int requestCode) {
		push(from, to, new Intent(), requestCode);
	}

	public static void push(Activity from, Class<?> to, Intent intent, int requestCode) {
		intent.setClass(from, to);
		from.startActivityForResult(intent, requestCode);
	}

	/** Closes the screen without a result. */
	public static void pop(Activity activity) {
		activity.finish();
	}

	/** Closes the screen with RESULT_OK and the data. */
	public static void pop(Activity activity, Intent data) {
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
