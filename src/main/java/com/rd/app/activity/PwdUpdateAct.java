/*
 * Shows PwdUpdateFrag as its only screen; FragHostAct adds it on first creation.
 */
package com.rd.app.activity;

import android.support.v4.app.Fragment;

import com.rd.app.activity.fragment.PwdUpdateFrag;

public class PwdUpdateAct extends FragHostAct {
	@Override
	protected Fragment createFragment() {
		return new PwdUpdateFrag();
	}
}
