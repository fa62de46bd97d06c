/*
 * Binds an icon, a name text and a divider-like view from the item_bank layout, and getRId names
 * that layout.
 */
package com.rd.dljr.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

@SuppressWarnings("NewApi")
public class Item_bank extends AbstractViewHolder {

	@ViewInject(rid = R.id.bankitem_iv_icon) public ImageView bankitem_iv_icon;
	@ViewInject(rid = R.id.bankitem_tv_name) public TextView bankitem_tv_name;
	/**
	 * This field is typed as a plain View, so only base View operations such as visibility are
	 * reachable without a cast.
	 */
	@ViewInject(rid = R.id.moreitem_bompadline) public View moreitem_bompadline;

	@Override
	public final int getRId() {
		return R.layout.item_bank;
	}

}
