package com.rd.app.custom;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {
	private static MyApplication instance;
	/** 是否登录: true while a user is logged in (kept by SharedInfo.setUserInfoBean). */
	public boolean isLoggedIn;
	/** Set when the user leaves an expired-session login for the home tab; MainTabAct clears it on resume and shows the home tab. */
	public boolean isHome;
	/** A bond was bought: the bond list reloads. */
	public boolean isBuyBond;
	/** A product was bought: the product list reloads. */
	public boolean isBuyInvest;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		isLoggedIn = SharedInfo.getInstance().getUserInfoBean() != null;
	}
}
