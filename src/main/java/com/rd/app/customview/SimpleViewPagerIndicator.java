/*
 * Builds one equal-width title per entry and draws a brand-coloured line under the current tab.
 * Clicking a title calls setCurrentItem, which moves the line at once and switches the attached
 * pager. While the pager scrolls, onPageScrolled moves the line continuously. onPageSelected
 * recolours the titles and tells the optional listener. The shared state current and offset is
 * updated from both paths, so setViewPager should be called before the user starts swiping.
 */
package com.rd.app.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.dljr.R;

/**
 * ViewPager 上方的标题条：点标题切换页面，选中标题下有一条跟随滑动的横线
 */
public class SimpleViewPagerIndicator extends LinearLayout {

	public interface OnPageChangeListener {
		void onPageSelected(int position);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Starts empty so dispatchDraw draws no line before setTitles is called.
	 */
	private String[] titles = new String[0];
	private ViewPager viewPager;
	private OnPageChangeListener listener;
	/**
	 * Remembered so that setTitles can recolour the new titles with the same selection.
	 */
	private int current;
	/** 横线位置，单位为标题格数 */
	private float offset;

	public SimpleViewPagerIndicator(Context context) {
		this(context, null);
	}

	public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
		paint.setColor(getResources().getColor(R.color.brand));
	}

	public void setTitles(String[] titles) {
		this.titles = titles;
		// Rebuilding from scratch keeps the child count equal to titles.length, which highlight
		// and dispatchDraw both rely on.
		removeAllViews();
		for (int i = 0; i < titles.length; i++) {
			final int position = i;
			TextView tv = new TextView(getContext());
			tv.setText(titles[i]);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					setCurrentItem(position);
				}
			});
			// Width 0 with weight 1 gives every title an equal share of the width.
			addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		highlight(current);
	}

	/** 可在 pager 设置 adapter 之前调用 */
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Example: on page 1, halfway to page 2, offset is 1.5, so the line sits halfway
				// between the second and third titles.
				offset = position + positionOffset;
				invalidate();
			}

			@Override
			public void onPageSelected(int position) {
				// Also fires after setCurrentItem changes the page, so the listener hears about
				// clicks as well as swipes.
				highlight(position);
				if (listener != null) {
					listener.onPageSelected(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	public void setCurrentItem(int position) {
		// Moves the line straight to the tab instead of waiting for scroll callbacks. Without a
		// pager, only the indicator changes.
		highlight(position);
		offset = position;
		invalidate();
		if (viewPager != null) {
			viewPager.setCurrentItem(position);
		}
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	private void highlight(int position) {
		current = position;
		// Recolours every child: the selected title gets the brand colour and all others get
		// app_tv_black2.
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(getResources().getColor(
					i == position ? R.color.brand : R.color.app_tv_black2));
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The line is drawn after the children, so it appears on top of the titles.
		super.dispatchDraw(canvas);
		if (titles.length == 0) {
			return;
		}
		// Example: a 900px width with 3 titles gives 300px tabs. At offset 1.5 the 2dp line spans
		// x 450 to 750 along the bottom edge.
		float tabWidth = getWidth() / (float) titles.length;
		float lineHeight = 2 * getResources().getDisplayMetrics().density;
		float left = tabWidth * offset;
		canvas.drawRect(left, getHeight() - lineHeight, left + tabWidth, getHeight(), paint);
	}
}
