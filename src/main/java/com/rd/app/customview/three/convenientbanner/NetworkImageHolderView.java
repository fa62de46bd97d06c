package com.rd.app.customview.three.convenientbanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rd.app.bean.r.RBanerBean;
import com.rd.dljr.R;

/**
 * 显示网络图片的轮播页；点击时调用 itemClick，由使用者覆盖
 */
public class NetworkImageHolderView implements Holder<RBanerBean> {

	private ImageView imageView;

	public NetworkImageHolderView() {
	}

	@Override
	public View createView(Context context) {
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setImageResource(R.drawable.banner_default);
		return imageView;
	}

	@Override
	public void updateUI(Context context, int position, RBanerBean data) {
		ImageLoader.getInstance().displayImage(data.getPic_path(), imageView);
	}

	@Override
	public void itemClick(int position) {
	}
}
