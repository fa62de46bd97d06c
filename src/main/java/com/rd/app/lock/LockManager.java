package com.rd.app.lock;

import android.content.Context;
import android.content.SharedPreferences;

import com.rd.app.custom.MyApplication;

/** Keeps the gesture password across restarts; null clears it. */
public class LockManager {
	private static LockManager instance;

	public static synchronized LockManager getInstance() {
		if (instance == null) {
			instance = new LockManager();
		}
		return instance;
	}

	public void setPassword(String password) {
		if (password == null) {
			preferences().edit().remove("password").commit();
		} else {
			preferences().edit().putString("password", password).commit();
		}
	}

	public String getPassword() {
		return preferences().getString("password", null);
	}

	private SharedPreferences preferences() {
		return MyApplication.getInstance().getSharedPreferences("lock", Context.MODE_PRIVATE);
	}
}
