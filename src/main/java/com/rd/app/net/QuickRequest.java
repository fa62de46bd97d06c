package com.rd.app.net;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;

import org.json.JSONObject;

/** A request whose reply data is parsed into T with Gson. */
public abstract class QuickRequest<T> extends EasyRequset {
	private Class<T> requestResultClass;

	public QuickRequest() {
	}

	public QuickRequest(Activity activity) {
		super(activity);
	}

	/** The listener sends the request again when the user retries after a failure. */
	public QuickRequest(Activity activity, RefreshListener listener) {
		super(activity);
		setRequestRefreshListener(listener);
	}

	public QuickRequest(Activity activity, View view) {
		super(activity, view);
	}

	protected abstract void onDataBean(T bean);

	void setRequestResultClass(Class<T> resultClass) {
		requestResultClass = resultClass;
	}

	@Override
	protected void onData(JSONObject data) {
		onDataBean(new Gson().fromJson(data.toString(), requestResultClass));
	}
}
