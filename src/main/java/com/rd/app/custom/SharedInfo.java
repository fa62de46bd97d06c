package com.rd.app.custom;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.rd.app.bean.r.RAccountBean;
import com.rd.app.bean.r.RUserInfoBean;

/**
 * Beans kept by class in SharedPreferences (as JSON), so they survive a restart.
 */
public class SharedInfo {
	private static SharedInfo instance;
	private final Gson gson = new Gson();

	public static synchronized SharedInfo getInstance() {
		if (instance == null) {
			instance = new SharedInfo();
		}
		return instance;
	}

	public RUserInfoBean getUserInfoBean() {
		return get(RUserInfoBean.class, null);
	}

	/** Stores the logged-in user; null logs out. */
	public void setUserInfoBean(RUserInfoBean user) {
		if (user == null) {
			remove(RUserInfoBean.class);
			remove(RAccountBean.class);
		} else {
			put(user);
		}
		MyApplication.getInstance().isLoggedIn = user != null;
	}

	public void setAccountBean(RAccountBean account) {
		put(account);
	}

	public void put(Object bean) {
		preferences().edit().putString(bean.getClass().getName(), gson.toJson(bean)).commit();
	}

	/** The stored bean of this class, or defaultValue when there is none. */
	public <T> T get(Class<T> cls, T defaultValue) {
		String json = preferences().getString(cls.getName(), null);
		return json == null ? defaultValue : gson.fromJson(json, cls);
	}

	private void remove(Class<?> cls) {
		preferences().edit().remove(cls.getName()).commit();
	}

	private SharedPreferences preferences() {
		return MyApplication.getInstance().getSharedPreferences("shared_info", Context.MODE_PRIVATE);
	}
}
