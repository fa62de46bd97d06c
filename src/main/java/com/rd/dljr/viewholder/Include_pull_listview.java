/*
 * Binds a parent RelativeLayout and a pull-to-refresh list from the include_pull_listview layout,
 * and getRId returns that layout's id.
 */
package com.rd.dljr.viewholder;

import android.widget.RelativeLayout;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

import library.PullToRefreshListView;

@SuppressWarnings("NewApi")
public class Include_pull_listview extends AbstractViewHolder {

	/**
	 * This holder declares only these two fields, the container and the list inside it.
	 */
	@ViewInject(rid = R.id.rl_parent) public RelativeLayout rl_parent;
	@ViewInject(rid = R.id.pl_listview) public PullToRefreshListView pl_listview;

	@Override
	public final int getRId() {
		return R.layout.include_pull_listview;
	}

}
