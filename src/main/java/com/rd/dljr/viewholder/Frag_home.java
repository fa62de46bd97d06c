package com.rd.dljr.viewholder;

import android.view.View;
import android.widget.TextView;

import com.rd.app.customview.three.convenientbanner.ConvenientBanner;
import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

import library.PullToRefreshScrollView;

public class Frag_home extends AbstractViewHolder {
    @ViewInject(rid = R.id.top_viewpager)
    public ConvenientBanner top_viewpager;
    /**
     * Declared as a plain View, so only View methods apply without a cast.
     */
    @ViewInject(rid = R.id.home_product_btn_buy)
    public View home_product_btn_buy;
    @ViewInject(rid = R.id.scrollView1)
    public PullToRefreshScrollView scrollView1;
    @ViewInject(rid = R.id.home_product_tv_name)
    public TextView home_product_tv_name;
    @ViewInject(rid = R.id.home_product_tv_per)
    public TextView home_product_tv_per;
    @ViewInject(rid = R.id.home_product_tv_left)
    public TextView home_product_tv_left;
    @ViewInject(rid = R.id.home_product_tv_center)
    public TextView home_product_tv_center;
    @ViewInject(rid = R.id.home_product_tv_right)
    public TextView home_product_tv_right;

    @Override
    public final int getRId() {
        return R.layout.frag_home;
    }
}
