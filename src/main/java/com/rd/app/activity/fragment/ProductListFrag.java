/*
 * Shows two product tabs in a ViewPager driven by a title indicator. The first page loads its own
 * list when it is created, while the second page's request waits until the user first selects that
 * page. onActivityCreated sets the header, then init runs indicator setup, pager setup and
 * listener binding in that order, so the indicator has its titles and pager before the adapter is
 * attached. Both pages are built once and kept in listViews, which the adapter serves by position.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.rd.app.customview.SimpleViewPagerIndicator;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_product_list;
import com.rd.framework.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表
 * 
 */
public class ProductListFrag extends BasicFragment<Frag_product_list> {
	@ViewInject(R.id.list_vp_list)
	private ViewPager vp_list;
	@ViewInject(R.id.actionbar_tv_title)
	private TextView tv_title;

	/**
	 * Holds the page fragments in tab order; index 1 must be the BondListTab that the selection
	 * listener casts.
	 */
	private List<Fragment> listViews;
	private String[] mTitles;
	private MyAdapter mAdapter;
	/**
	 * Set on the first visit to page 1, so the bond request is sent only once for the life of this
	 * fragment.
	 */
	private boolean isSelected=false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d("ProductList", "onActivityCreate call");
		setHeader(false,getString(R.string.bottom_tv_list), null);
		init();
	}

	private void init() {
		initIndicator();
		InitViewPager();
		bindEvent();
	}

	/**
	 * 初始化指示器
	 */
	private void initIndicator() {
		mTitles = getResources().getStringArray(R.array.product_list_titles);
		getViewHolder().indicator.setTitles(mTitles);
		getViewHolder().indicator.setViewPager(getViewHolder().list_vp_list);
	}

	/**
	 * 绑定事件监听器
	 */
	private void bindEvent() {
		getViewHolder().indicator.setOnPageChangeListener(new SimpleViewPagerIndicator.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				
				if(position==1&&!isSelected){
					isSelected=true;
					((BondListTab)listViews.get(position)).requestHttp();
				}				
			}
		});

	}

	/**
	 * 初始化viewpager,设置适配器
	 */
	private void InitViewPager() {
		listViews = new ArrayList<Fragment>();
		listViews.add(new ProductListTabContent());
		listViews.add(new BondListTab());
		mAdapter = new MyAdapter(getChildFragmentManager());
		getViewHolder().list_vp_list.setAdapter(mAdapter);
		getViewHolder().indicator.setCurrentItem(0);
	}

	/**
	 * viewpager适配器
	 * 
	 * 
	 */
	private class MyAdapter extends FragmentStatePagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			// Returns the prebuilt instance rather than creating one, so the fragment the listener
			// calls is the one that was handed to the pager.
			return listViews.get(arg0);
		}

		@Override
		public int getCount() {
			return listViews.size();
		}
	}

	/**
	 * 标题点击监听事件
	 * 
	 * @ClassName: MyOnClickListener
	 * 
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			vp_list.setCurrentItem(index);
		}
	};

}
