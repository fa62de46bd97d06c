package com.rd.app.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.rd.dljr.viewholder.Frag_webview;

/**
 * 网页: extras "title", "url" and, for pages the server built, "html" (shown with "url" as its base).
 */
public class WebViewMarkFrag extends BasicFragment<Frag_webview> {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Intent intent = getActivity().getIntent();
		String title = intent.getStringExtra("title");
		setHeader(true, title == null ? "" : title, null);
		// The caller (e.g. recharge) closes itself once this page is left.
		getActivity().setResult(Activity.RESULT_OK);
		viewHolder.web_view.getSettings().setJavaScriptEnabled(true);
		viewHolder.web_view.setWebViewClient(new WebViewClient());
		String url = intent.getStringExtra("url");
		String html = intent.getStringExtra("html");
		if (html != null) {
			viewHolder.web_view.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
		} else if (url != null) {
			viewHolder.web_view.loadUrl(url);
		}
	}
}
