package com.rd.dljr.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.app.customview.ProgressWheelSmall;
import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

/**
 * Holder for R.layout.product_list_item. getRId is final, so the ids below always refer to that
 * one layout.
 */
public class Product_list_item extends AbstractViewHolder{
	@Override
	public final int getRId() {
		return R.layout.product_list_item;
	}

	@ViewInject(rid=R.id.productitem_ll_content)
	public LinearLayout productitem_ll_content;
	@ViewInject(rid=R.id.productitem_tv_apr)
	public TextView productitem_tv_apr;
	@ViewInject(rid=R.id.productitem_tv_limit)
	public TextView productitem_tv_limit;
	@ViewInject(rid=R.id.productitem_tv_limittype)
	public TextView productitem_tv_limittype;
	@ViewInject(rid=R.id.productitem_tv_residual_title)
	public TextView productitem_tv_residual_title;
	@ViewInject(rid=R.id.productitem_tv_residual_amount)
	public TextView productitem_tv_residual_amount;
	@ViewInject(rid=R.id.productitem_minmoney_layout)
	public LinearLayout productitem_minmoney_layout;
	@ViewInject(rid=R.id.productitem_tv_minmoney)
	public TextView productitem_tv_minmoney;
	/**
	 * ProgressWheelSmall is a custom view, so the view with this id must be that class or a
	 * subclass for the field to hold it.
	 */
	@ViewInject(rid=R.id.productitem_progress)
	public ProgressWheelSmall productitem_progress;
	@ViewInject(rid=R.id.productitem_status)
	public ImageView productitem_status;
	@ViewInject(rid=R.id.productitem_tv_progress)
	public TextView productitem_tv_progress;
	@ViewInject(rid=R.id.apr_percent_tv)
	public TextView apr_percent_tv;
	@ViewInject(rid=R.id.apr_label)
	public TextView apr_label;
	@ViewInject(rid=R.id.time_limit_label)
	public TextView time_limit_label;
	@ViewInject(rid=R.id.invest_min_label)
	public TextView invest_min_label;
	@ViewInject(rid=R.id.invest_min_unit)
	public TextView invest_min_unit;

	/**
	 * progress_layout is a RelativeLayout while the content container above is a LinearLayout.
	 * Changing either type in XML needs the same change here.
	 */
	@ViewInject(rid=R.id.progress_layout)
	public RelativeLayout progress_layout;
	@ViewInject(rid=R.id.productitem_tv_name)
	public TextView productitem_tv_name;

	
}
