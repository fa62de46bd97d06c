/*
 * Shows an HTML string in a WebView: newInstance stores it in the arguments, and onActivityCreated
 * reads it back and loads it as UTF-8 text/html with no base URL.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;

import com.rd.dljr.viewholder.Borrow_description;

public class BorrowDecriptionTabContent extends BasicFragment<Borrow_description> {

	private String content;

	public static BorrowDecriptionTabContent newInstance(String content) {
		BorrowDecriptionTabContent fragment = new BorrowDecriptionTabContent();
		Bundle arg = new Bundle();
		// The string is kept in the arguments so it is still there when the system recreates the
		// fragment.
		arg.putString("content", content);
		fragment.setArguments(arg);
		return fragment;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.content = getArguments().getString("content");
		getViewHolder().content_web.loadDataWithBaseURL(null, content,
				"text/html", "utf-8", null);
	}

}
