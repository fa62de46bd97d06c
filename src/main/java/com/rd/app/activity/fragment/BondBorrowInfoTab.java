/*
 * Shows the images attached to one borrow, whose id arrives in the arguments set by newInstance.
 * Once the activity exists, callHttp sends the id to the server, walks the response's
 * borrow_upload_list in order, loads each pic_path into a new full-width ImageView appended to
 * image_container and records the path in imgList. Tapping an image opens ViewPagerAct with the
 * whole imgList and that image's index, so the pager starts at the tapped picture.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rd.app.activity.ViewPagerAct;
import com.rd.app.bean.s.SBondBorrowInfo;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.dljr.viewholder.Borrow_info;
import com.rd.framework.activity.ActivityUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BondBorrowInfoTab extends BasicFragment<Borrow_info> {

	/**
	 * Read from the "borrow_id" argument in onActivityCreated; newInstance is what puts that key
	 * in the arguments, so the fragment has to be built through it.
	 */
	private int				borrow_id;
	/**
	 * Shared by reference with every click listener, which reads it at tap time rather than when
	 * the listener was made.
	 */
	private ArrayList<String>	imgList	= new ArrayList<String>();
	private int				position	= 0;

	public static BondBorrowInfoTab newInstance(final int id) {
		BondBorrowInfoTab fragment = new BondBorrowInfoTab();
		Bundle bundle = new Bundle();
		bundle.putInt("borrow_id", id);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		borrow_id = getArguments().getInt("borrow_id");
		callHttp();
	}

	private void callHttp() {
		SBondBorrowInfo sBean = new SBondBorrowInfo();
		sBean.setBorrow_id(borrow_id);
		NetUtils.send("bond/borrowUploadList.html", sBean, new EasyRequset(getActivity()) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				// Images are added in response order, one ImageView each. A view made again starts
				// an empty container, so the list starts empty too.
				JSONArray imageList = data.getJSONArray("borrow_upload_list");
				imgList.clear();
				for (int i = 0; i < imageList.length(); i++) {
					JSONObject image = imageList.getJSONObject(i);
					String imageUrl = image.getString("pic_path");
					ImageView iv = new ImageView(BondBorrowInfoTab.this.getActivity());
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					// Margins in LayoutParams are in pixels, so stacked images are 20px apart.
					params.topMargin = 20;
					iv.setLayoutParams(params);
					ImageLoader.getInstance().displayImage(imageUrl, iv);
					viewHolder.image_container.addView(iv);
					// The loop index doubles as the pager position: imgList was cleared and urls
					// are added in the same order, so i is the url's index in imgList, e.g. the
					// third image opens the pager at 2.
					iv.setOnClickListener(new click(imageUrl, i));
					imgList.add(imageUrl);
				}
			}
		});
	}

	/**
	 * Keeps the tapped image's index so the pager can open on it.
	 */
	class click implements View.OnClickListener {
		String	url;
		int		position;

		click(String url, int position) {
			this.url = url;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putStringArrayListExtra("images", imgList);
			intent.putExtra("position", position);
			ActivityUtils.push(getActivity(), ViewPagerAct.class, intent);
		}
	}
}
