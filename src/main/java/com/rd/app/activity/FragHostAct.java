package com.rd.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * An activity that shows one screen (a fragment) and hands it the results of the activities it
 * started through ActivityUtils.
 */
public abstract class FragHostAct extends FragmentActivity {

	protected abstract Fragment createFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Fragment fragment = createFragment();
			fragment.setArguments(new Bundle());
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Requests started by a fragment itself carry its index above 16 bits and reach it through super.
		Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
		if (fragment != null && requestCode >> 16 == 0) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
