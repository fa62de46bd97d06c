package com.rd.app.activity.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

/** A fragment that keeps its host activity in the activity field. */
public class BaseFrag extends Fragment {
	protected Activity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
}
