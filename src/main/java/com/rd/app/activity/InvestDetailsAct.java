/*
 * Shows InvestDetailsFrag as its only screen; FragHostAct adds it on first creation.
 */
package com.rd.app.activity;

import android.support.v4.app.Fragment;

import com.rd.app.activity.fragment.InvestDetailsFrag;

public class InvestDetailsAct extends FragHostAct {
	@Override
	protected Fragment createFragment() {
		return new InvestDetailsFrag();
	}
}
