/*
 * Builds a two-tab pager. The first tab shows the description text from the Intent. The second
 * shows borrow details picked by "from": 0 uses a uuid string, any other value uses an integer
 * borrow_id that defaults to -1. The indicator takes its titles from a string array resource and
 * is bound to the pager before the adapter is set.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_product_list;

import java.util.ArrayList;
import java.util.List;

public class KnowProjectFrag extends BasicFragment<Frag_product_list> {
	private List<Fragment> fragments;
	private String[] mTitles;
	private MyAdapter mAdapter;
	private String content;
	private String uuid;
	private int from;
	private int borrow_id;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, getString(R.string.know_project_title), null);
		content = getActivity().getIntent().getStringExtra("content");
		from = getActivity().getIntent().getIntExtra("from", 0);
		// Only the key that matches "from" is read; the other field keeps its default of null or
		// 0.
		if (from == 0) {
			uuid = getActivity().getIntent().getStringExtra("uuid");
		} else {
			borrow_id = getActivity().getIntent().getIntExtra("borrow_id", -1);
		}
		mTitles = getActivity().getResources().getStringArray(
				R.array.know_project_titles);
		initIndicator();
		InitViewPager();
	}

	private void initIndicator() {// 初始化indicator
		getViewHolder().indicator.setTitles(mTitles);
		getViewHolder().indicator.setViewPager(getViewHolder().list_vp_list);
	}

	private void InitViewPager() {// 初始化viewpager
		fragments = new ArrayList<Fragment>();
		fragments.add(BorrowDecriptionTabContent.newInstance(content));
		if (from == 0) {
			fragments.add(BorrowInfoTab.newInstance(uuid));
		} else {
			fragments.add(BondBorrowInfoTab.newInstance(borrow_id));
		}
		mAdapter = new MyAdapter(getChildFragmentManager());
		getViewHolder().list_vp_list.setAdapter(mAdapter);
		getViewHolder().indicator.setCurrentItem(0);
	}

	/**
	 * Serves the fragments list built in InitViewPager, one page per entry.
	 */
	private class MyAdapter extends FragmentStatePagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

	}

}
