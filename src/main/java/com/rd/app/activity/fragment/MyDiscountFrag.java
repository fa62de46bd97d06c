/*
 * Hosts three discount tabs in a ViewPager under an indicator: red packets, experience funds and
 * rate-up coupons, in that order. InitViewPager builds the child fragments and a
 * FragmentStatePagerAdapter over them. initIndicator then sets the titles and hooks page
 * selection. The experience and rate-up tabs load their lists only when first selected, and each
 * one-shot flag stops any repeat load. Tab 0 gets no load call here.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.rd.app.customview.SimpleViewPagerIndicator;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_my_discount;
import com.rd.framework.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 我的优惠
 * 
 * 
 */
public class MyDiscountFrag extends BasicFragment<Frag_my_discount> {

	private String[] mTitles;

	private MyAdapter mAdapter;
	private List<Fragment> listViews;

	private ExperienceFrag experienceFrag; // 体验金
	private RedPacketFrag redpacketFrag; // 红包
	private UpRateFrag upRateFrag; // 加息卷

	/**
	 * Each flag becomes true when its tab first loads, so moving back to the tab does not call
	 * initList again.
	 */
	private boolean experienceLoaded = false;
	private boolean upRateLoaded = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d("ProductList", "onActivityCreate call");
		setHeader(true, getString(R.string.account_my_discount), null);
		init();
	}

	private void init() {
		InitViewPager();

		initIndicator();

	}

	private void initIndicator() {
		// Titles match pages by index, so the array must follow the order of listViews.
		mTitles = getResources().getStringArray(R.array.my_discount);

		getViewHolder().my_discount_indicator.setTitles(mTitles);
		getViewHolder().my_discount_indicator
				.setViewPager(getViewHolder().list_vp_list);
		getViewHolder().my_discount_indicator
				.setOnPageChangeListener(new SimpleViewPagerIndicator.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						// 体验金列表
						if (position == 1 && !experienceLoaded) {
							experienceLoaded = true;
							experienceFrag.initList();
							// 加息劵列表
						} else if (position == 2 && !upRateLoaded) {
							upRateLoaded = true;
							upRateFrag.initList();
						}
					}
				});
	}

	/**
	 * 初始化控件
	 */
	private void InitViewPager() {
		listViews = new ArrayList<Fragment>();
		redpacketFrag = new RedPacketFrag();
		experienceFrag = new ExperienceFrag();
		upRateFrag = new UpRateFrag();

		listViews.add(redpacketFrag);
		listViews.add(experienceFrag);
		listViews.add(upRateFrag);

		mAdapter = new MyAdapter(getChildFragmentManager());

		getViewHolder().list_vp_list.setAdapter(mAdapter);// 为ViewPager绑定适配器

		// A limit of 3 with three pages keeps every page alive, so the fragments in the fields
		// stay the ones shown and keep their loaded lists.
		getViewHolder().list_vp_list.setOffscreenPageLimit(3);

		getViewHolder().my_discount_indicator.setCurrentItem(0);
	}

	private class MyAdapter extends FragmentStatePagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		public int getCount() {
			return listViews.size();// 返回列表的长度
		}

		@Override
		public Fragment getItem(int arg0) {
			// Returns the stored instance rather than a new one, so the field references stay the
			// live pages.
			return listViews.get(arg0);
		}
	}

	/**
	 * Each instance switches the pager to the index fixed when it was built.
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			getViewHolder().list_vp_list.setCurrentItem(index);
		}
	};
}
