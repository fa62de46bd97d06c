package com.rd.framework.viewholder;

import android.view.View;

/**
 * A layout and the views of it that the code uses. ReflectUtils inflates getRId() and fills
 * the fields annotated with ViewInject.
 */
public abstract class AbstractViewHolder {
	private View rootView;

	public abstract int getRId();

	public View getRootView() {
		return rootView;
	}

	public void setRootView(View rootView) {
		this.rootView = rootView;
	}
}
