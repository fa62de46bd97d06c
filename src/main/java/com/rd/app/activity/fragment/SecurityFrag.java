/*
 * 安全保障页：标题指示器和 ViewPager 联动，分为保障、风险提示两页，两页都放在子 FragmentManager 中。
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_security_list;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全保障：安全保障、风险提示两页
 */
public class SecurityFrag extends BasicFragment<Frag_security_list> {
	private List<Fragment> fragments;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, getString(R.string.security_title), null);
		// The number of titles in this array should match the two pages added below.
		getViewHolder().indicator.setTitles(getResources().getStringArray(R.array.security_titles));
		getViewHolder().indicator.setViewPager(getViewHolder().list_vp_list);
		// The page list is rebuilt each time onActivityCreated runs; the adapter reads it by
		// position.
		fragments = new ArrayList<Fragment>();
		fragments.add(GuaranteeTab.newInstance());
		fragments.add(new RiskTab());
		// The child fragment manager keeps the pages nested under this fragment.
		getViewHolder().list_vp_list.setAdapter(new MyAdapter(getChildFragmentManager()));
		getViewHolder().indicator.setCurrentItem(0);
	}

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
