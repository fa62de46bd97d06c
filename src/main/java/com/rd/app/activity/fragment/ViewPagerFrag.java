/*
 * Shows swipeable images whose URLs come from the launching intent, starting at a requested
 * position, with a "current/total" counter. ImageAdapter builds one ImageView per page and has
 * ImageLoader load the URL into it. The page-change listener and the initial call keep the counter
 * in step with the page shown.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_viewpager;

import java.util.ArrayList;

/**
 * 图片查看：extras "images"（图片地址）和 "position"（首先显示的一张）
 */
public class ViewPagerFrag extends BasicFragment<Frag_viewpager> {
	private ArrayList<String> images;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, getString(R.string.view_picture_title), null);
		images = getActivity().getIntent().getStringArrayListExtra("images");
		// A missing extra becomes an empty list, so getCount and showIndex never see null.
		if (images == null) {
			images = new ArrayList<String>();
		}
		if (images.isEmpty()) {
			AppTools.toast(getString(R.string.none_picture));
		}
		int position = getActivity().getIntent().getIntExtra("position", 0);
		viewHolder.view_tabPager.setAdapter(new ImageAdapter());
		viewHolder.view_tabPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		viewHolder.view_tabPager.setCurrentItem(position);
		// This reads back the current item rather than using position, because ViewPager clamps it
		// to the valid range: position 7 with 3 images shows "3/3". It also sets the counter when
		// no page change fires, as at position 0.
		showIndex(viewHolder.view_tabPager.getCurrentItem());
	}

	private void showIndex(int position) {
		viewHolder.viewpager_tv.setText(images.isEmpty() ? "0/0" : (position + 1) + "/" + images.size());
	}

	private class ImageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the ImageView itself, so an identity check matches a page to
			// its view.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv = new ImageView(getActivity());
			iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ImageLoader.getInstance().displayImage(images.get(position), iv);
			container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
