package com.rd.app.net;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.CustomProgressDialog;
import com.rd.core.view.self.popup.GetDialog;

import org.json.JSONException;
import org.json.JSONObject;

import library.PullToRefreshBase;

/**
 * The answer to one request. onData gets the reply's data on the main thread, only when the server
 * reports success; a refusal is toasted and an expired session opens the overdue dialog.
 * Everything but onData is private or package-private, so that names in the callers' anonymous
 * bodies keep meaning the enclosing screen's members.
 */
public abstract class EasyRequset {
	private Activity requestActivity;
	private boolean requestShowDialog;
	/** A pull-to-refresh view to complete, or a clicked view to make clickable again. */
	private View requestView;
	private RefreshListener requestRefreshListener;
	private CustomProgressDialog requestProgress;

	public EasyRequset() {
	}

	public EasyRequset(Activity activity) {
		this(activity, false);
	}

	public EasyRequset(Activity activity, boolean showDialog) {
		requestActivity = activity;
		requestShowDialog = showDialog;
	}

	public EasyRequset(Activity activity, View view) {
		requestActivity = activity;
		requestView = view;
	}

	/** The class names the screen that asked; the request is the same as without it. */
	public EasyRequset(Activity activity, boolean showDialog, Class<?> cls) {
		this(activity, showDialog);
	}

	protected abstract void onData(JSONObject data) throws JSONException;

	/** Runs on the main thread after the request failed: no reply, a refusal or a bad reply. */
	protected void onFailed() {
	}

	void setRequestRefreshListener(RefreshListener listener) {
		requestRefreshListener = listener;
	}

	void requestStart() {
		if (requestShowDialog && requestActivity != null) {
			requestProgress = new GetDialog().getProgressDialog(requestActivity, "加载中...");
			requestProgress.show();
		}
	}

	/** reply is the server's JSON, or null when the server could not be reached. */
	void requestEnd(String reply) {
		if (requestProgress != null) {
			requestProgress.dismiss();
		}
		if (requestView instanceof PullToRefreshBase) {
			((PullToRefreshBase<?>) requestView).onRefreshComplete();
		} else if (requestView != null) {
			requestView.setClickable(true);
		}
		// The screen that asked is gone (left, or made anew on a restart).
		if (requestActivity != null && (requestActivity.isFinishing() || requestActivity.isDestroyed())) {
			return;
		}
		if (reply == null) {
			requestFailed();
			onFailed();
			return;
		}
		try {
			JSONObject json = new JSONObject(reply);
			int code = json.getInt("res_code");
			String msg = json.optString("res_msg");
			if (code == 1) {
				JSONObject data = json.optJSONObject("res_data");
				onData(data == null ? new JSONObject() : data);
			} else {
				if (code == -1 && requestActivity != null) {
					new GetDialog().getOverdueDialog(requestActivity, msg, null, false).show();
				} else {
					AppTools.toast(msg);
				}
				onFailed();
			}
		} catch (JSONException e) {
			Log.e("EasyRequset", "bad reply", e);
			onFailed();
		}
	}

	private void requestFailed() {
		if (requestRefreshListener == null || requestActivity == null) {
			AppTools.toast("网络连接失败");
			return;
		}
		final Dialog[] retry = new Dialog[1];
		retry[0] = new GetDialog().getHintDialog(requestActivity, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				retry[0].dismiss();
				requestRefreshListener.refreshListener();
			}
		}, "网络连接失败，是否重试？", true);
		retry[0].show();
	}
}
