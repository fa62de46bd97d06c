/*
 * Binds a title bar, a pull-to-refresh list and three text views of the frag_transfered layout,
 * and getRId names that layout.
 */
package com.rd.dljr.viewholder;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

import library.PullToRefreshListView;

@SuppressWarnings("NewApi")
public class Frag_transfered extends AbstractViewHolder {

	/**
	 * This holder uses its own title_bar_rl in place of the shared actionbar and include fields.
	 */
	@ViewInject(rid = R.id.title_bar_rl) public RelativeLayout title_bar_rl;
	@ViewInject(rid = R.id.invest_listview) public PullToRefreshListView invest_listview;
	@ViewInject(rid = R.id.invest_project_tv) public TextView invest_project_tv;
	@ViewInject(rid = R.id.invest_amount_tv) public TextView invest_amount_tv;
	@ViewInject(rid = R.id.invest_time_tv) public TextView invest_time_tv;

	@Override
	public final int getRId() {
		return R.layout.frag_transfered;
	}

}
