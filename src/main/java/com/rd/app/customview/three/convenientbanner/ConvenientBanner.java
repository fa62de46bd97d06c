package com.rd.app.customview.three.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 加底部圆点，startTurning 后按间隔循环翻页
 */
public class ConvenientBanner<T> extends RelativeLayout {

	private final ViewPager viewPager;
	private final LinearLayout indicatorLayout;
	private final Handler handler = new Handler();
	private List<T> datas = new ArrayList<T>();
	private int[] indicatorIds;
	private long turningTime;
	private boolean turning;

	/** 翻到下一页，最后一页之后回到第一页 */
	private final Runnable turnTask = new Runnable() {

		@Override
		public void run() {
			int count = datas.size();
			if (count > 1 && viewPager.getAdapter() != null) {
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
			}
			handler.postDelayed(this, turningTime);
		}
	};

	public ConvenientBanner(Context context) {
		this(context, null);
	}

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorLayout = new LinearLayout(context);
		indicatorLayout.setGravity(Gravity.CENTER);
		int padding = (int) (8 * getResources().getDisplayMetrics().density);
		indicatorLayout.setPadding(padding, padding, padding, padding);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_PARENT_BOTTOM);
		addView(indicatorLayout, lp);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				selectIndicator(position);
			}
		});
	}

	public ConvenientBanner setPages(final CBViewHolderCreator<? extends Holder<T>> creator, List<T> datas) {
		this.datas = new ArrayList<T>(datas);
		viewPager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return ConvenientBanner.this.datas.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				final Holder<T> holder = creator.createHolder();
				View view = holder.createView(getContext());
				holder.updateUI(getContext(), position, ConvenientBanner.this.datas.get(position));
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						holder.itemClick(position);
					}
				});
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		buildIndicator();
		return this;
	}

	/** {未选中, 选中} 两张圆点图 */
	public ConvenientBanner setPageIndicator(int[] ids) {
		indicatorIds = ids;
		buildIndicator();
		return this;
	}

	public void startTurning(long ms) {
		stopTurning();
		turningTime = ms;
		turning = true;
		handler.postDelayed(turnTask, ms);
	}

	public void stopTurning() {
		if (turning) {
			handler.removeCallbacks(turnTask);
			turning = false;
		}
	}

	private void buildIndicator() {
		indicatorLayout.removeAllViews();
		if (indicatorIds == null) {
			return;
		}
		int margin = (int) (3 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < datas.size(); i++) {
			ImageView dot = new ImageView(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(margin, 0, margin, 0);
			indicatorLayout.addView(dot, lp);
		}
		selectIndicator(viewPager.getCurrentItem());
	}

	private void selectIndicator(int position) {
		if (indicatorIds == null) {
			return;
		}
		for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
			((ImageView) indicatorLayout.getChildAt(i)).setImageResource(indicatorIds[i == position ? 1 : 0]);
		}
	}
}
