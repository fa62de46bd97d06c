/*
 * Shows RegisterFrag as its only screen; FragHostAct adds it on first creation.
 */
package com.rd.app.activity;

import android.support.v4.app.Fragment;

import com.rd.app.activity.fragment.RegisterFrag;

public class RegisterAct extends FragHostAct {
	@Override
	protected Fragment createFragment() {
		return new RegisterFrag();
	}
}
