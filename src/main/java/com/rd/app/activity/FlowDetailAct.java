/*
 * Shows FlowDetailFrag as its only screen; FragHostAct adds it on first creation.
 */
package com.rd.app.activity;

import android.support.v4.app.Fragment;

import com.rd.app.activity.fragment.FlowDetailFrag;

public class FlowDetailAct extends FragHostAct {
	@Override
	protected Fragment createFragment() {
		return new FlowDetailFrag();
	}
}
