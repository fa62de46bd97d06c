/*
 * Builds the tab pages for one trade-record type, read from the host intent, and links them to a
 * ViewPager and an indicator. The first page loads itself. loaded records which pages have been
 * asked to load, and onPageSelected calls load the first time any other page is selected. load
 * waits, by posting to the pager, until the page has a view, and then calls callHttp on the page
 * kinds it knows.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.rd.app.customview.SimpleViewPagerIndicator;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_product_list;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录列表，按 "type" 分页：0 投资记录，1 充值/提现记录，2 回款记录，3 自动投标记录（只一页，用它自己的标题栏）
 */
public class TradeRecordListFrag extends BasicFragment<Frag_product_list> {
	/**
	 * Indexed by type, so type must be 0 to 3 here even though initViewPager accepts any other
	 * value as the auto-tender case.
	 */
	private static final int[] TITLES = { R.array.trade_record_invest_titles, R.array.trade_record_cash_titles,
			R.array.trade_record_return_titles, R.array.trade_record_auto_titles };
	private List<Fragment> fragments;
	/**
	 * One flag per page; set before load runs, so a page is requested once at most.
	 */
	private boolean[] loaded;
	private int type;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A missing extra gives type 0, the investment records.
		type = getActivity().getIntent().getIntExtra("type", 0);
		setHeader(true, getResources().getStringArray(R.array.trade_record_list_titles)[type], null);
		initViewPager();
		initIndicator();
	}

	private void initViewPager() {
		fragments = new ArrayList<Fragment>();
		// For example, type 2 gives two pages, so loaded starts as [true, false].
		if (type == 0) {
			fragments.add(MyInvestRecordTabContent.newInstance(0));
			fragments.add(MyInvestRecordTabContent.newInstance(8));
			fragments.add(new MyBondRecordTab());
		} else if (type == 1) {
			fragments.add(new RechargeTabContent());
			fragments.add(new CashRecordTabContent());
		} else if (type == 2) {
			fragments.add(MyCollectionRecordTabContent.newInstance(0));
			fragments.add(MyCollectionRecordTabContent.newInstance(1));
		} else {
			fragments.add(new MyAutoRecordFrag());
			// The single-page case hides the title bar and the indicator.
			getViewHolder().getRootView().findViewById(R.id.include_rl_bar).setVisibility(View.GONE);
			getViewHolder().indicator.setVisibility(View.GONE);
		}
		// 第一页创建时自己加载，其余页首次选中时加载
		loaded = new boolean[fragments.size()];
		loaded[0] = true;
		getViewHolder().list_vp_list.setAdapter(new MyAdapter(getChildFragmentManager()));
		// 所有页保持存在，已加载的列表不会被销毁
		getViewHolder().list_vp_list.setOffscreenPageLimit(fragments.size());
	}

	private void initIndicator() {
		getViewHolder().indicator.setTitles(getResources().getStringArray(TITLES[type]));
		getViewHolder().indicator.setViewPager(getViewHolder().list_vp_list);
		getViewHolder().indicator.setOnPageChangeListener(new SimpleViewPagerIndicator.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Selecting page 1 of the type 2 example sets loaded[1] and calls load(1); later
				// selections do nothing.
				if (!loaded[position]) {
					loaded[position] = true;
					load(position);
				}
			}
		});
		getViewHolder().indicator.setCurrentItem(0);
	}

	private void load(final int position) {
		Fragment f = fragments.get(position);
		// Keeps posting to the pager until the page's view exists; pages that aren't one of the
		// three kinds below are marked loaded but not asked for data.
		if (f.getView() == null) {
			// 页面尚未创建：布局之后再加载
			getViewHolder().list_vp_list.post(new Runnable() {
				@Override
				public void run() {
					load(position);
				}
			});
		} else if (f instanceof MyInvestRecordTabContent) {
			((MyInvestRecordTabContent) f).callHttp();
		} else if (f instanceof CashRecordTabContent) {
			((CashRecordTabContent) f).callHttp();
		} else if (f instanceof MyCollectionRecordTabContent) {
			((MyCollectionRecordTabContent) f).callHttp();
		}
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
