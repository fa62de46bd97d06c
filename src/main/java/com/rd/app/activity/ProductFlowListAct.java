/*
 * Shows ProductFlowListTabContent as its only screen; FragHostAct adds it on first creation.
 */
package com.rd.app.activity;

import android.support.v4.app.Fragment;

import com.rd.app.activity.fragment.ProductFlowListTabContent;

public class ProductFlowListAct extends FragHostAct {
	@Override
	protected Fragment createFragment() {
		return new ProductFlowListTabContent();
	}
}
