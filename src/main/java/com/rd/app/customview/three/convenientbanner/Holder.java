package com.rd.app.customview.three.convenientbanner;

import android.content.Context;
import android.view.View;

/**
 * 轮播中的一页：创建视图、填入数据、响应点击
 */
public interface Holder<T> {
	View createView(Context context);

	void updateUI(Context context, int position, T data);

	void itemClick(int position);
}
