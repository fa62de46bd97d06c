// Stand-in for the update SDK's UpdateManagerListener and its static helpers.
package com.pgyersdk.update;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pgyersdk.javabean.AppBean;

public abstract class UpdateManagerListener {

	public abstract void onUpdateAvailable(String result);

	public abstract void onNoUpdateAvailable();

	/** Reads {"downloadURL": "..."}; an unreadable reply gives an empty bean. */
	public static AppBean getAppBeanFromString(String result) {
		AppBean bean = new AppBean();
		try {
			bean.setDownloadURL(new JSONObject(result).optString("downloadURL", null));
		} catch (JSONException e) {
			// leave it empty
		}
		return bean;
	}

	/** Opens the download address in a browser. */
	public static void startDownloadTask(Activity activity, String url) {
		if (activity != null && !TextUtils.isEmpty(url)) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}
}
