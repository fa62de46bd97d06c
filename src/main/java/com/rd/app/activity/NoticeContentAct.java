/*
 * Shows NoticeContentFrag as its only screen; FragHostAct adds it on first creation.
 */
package com.rd.app.activity;

import android.support.v4.app.Fragment;

import com.rd.app.activity.fragment.NoticeContentFrag;

public class NoticeContentAct extends FragHostAct {
	@Override
	protected Fragment createFragment() {
		return new NoticeContentFrag();
	}
}
