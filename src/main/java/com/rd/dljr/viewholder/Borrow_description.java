/*
 * Exposes the single WebView of the borrow_description layout. getRId is not final here, so a
 * subclass may return another layout.
 */
package com.rd.dljr.viewholder;

import android.webkit.WebView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

public class Borrow_description extends AbstractViewHolder {
	@ViewInject(rid = R.id.content_web)
	public WebView content_web;
	@Override
	public int getRId() {
		return R.layout.borrow_description;
	}

}
