/*
 * Exposes one LinearLayout, image_container, from the borrow_info layout, whose id the final
 * getRId returns.
 */
package com.rd.dljr.viewholder;

import android.widget.LinearLayout;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

public class Borrow_info extends AbstractViewHolder {
	@ViewInject(rid = R.id.image_container)
	public LinearLayout image_container;
	@Override
	public final int getRId() {
		return R.layout.borrow_info;
	}

}
