/*
 * Shows DoTransferFrag as its only screen; FragHostAct adds it on first creation.
 */
package com.rd.app.activity;

import android.support.v4.app.Fragment;

import com.rd.app.activity.fragment.DoTransferFrag;

public class DoTransferAct extends FragHostAct {
	@Override
	protected Fragment createFragment() {
		return new DoTransferFrag();
	}
}
