/*
 * Shows InvestRecordTab as its only screen; FragHostAct adds it on first creation.
 */
package com.rd.app.activity;

import android.support.v4.app.Fragment;

import com.rd.app.activity.fragment.InvestRecordTab;

public class InvestRecordTabAct extends FragHostAct {
	@Override
	protected Fragment createFragment() {
		return new InvestRecordTab();
	}
}
