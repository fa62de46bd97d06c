/*
 * Shows one in-site message taken from the hosting activity's intent extras: the title goes to the
 * header, the content is rendered as HTML, and the time is formatted as "yyyy-MM-dd HH:mm:ss".
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import com.rd.app.utils.AppTools;
import com.rd.dljr.viewholder.Frag_msg_content;

/**
 * 站内信详情
 * 
 * 
 */
public class MsgContentFrag extends BasicFragment<Frag_msg_content> {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
	}

	private void bindEvent() {
		Intent intent = getActivity().getIntent();
		setHeader(true, intent.getStringExtra("title"), null);
		// 站内信详情
		viewHolder.msg_content_tv_content.setText(Html.fromHtml(intent
				.getStringExtra("content")));
		// The "time" extra is read in seconds and multiplied by 1000 for milliseconds, so 1500
		// becomes 1500000; a missing extra defaults to 0 and formats the zero timestamp.
		viewHolder.msg_content_tv_time.setText(AppTools.timestampTotime(
				intent.getLongExtra("time", 0) * 1000, "yyyy-MM-dd HH:mm:ss"));
	}
}
