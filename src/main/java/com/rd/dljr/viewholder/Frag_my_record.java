package com.rd.dljr.viewholder;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.rd.app.customview.SimpleViewPagerIndicator;
import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

public class Frag_my_record extends AbstractViewHolder {
    @ViewInject(rid = R.id.title_bar_rl)
    public View title_bar_rl;
    /**
     * Uses R.id.indicator, the same id as in Frag_product_list.
     */
    @ViewInject(rid = R.id.indicator)
    public SimpleViewPagerIndicator indicator;
    @ViewInject(rid = R.id.bottom_viewpager)
    public ViewPager bottom_viewpager;

    @Override
    public final int getRId() {
        return R.layout.frag_my_record;
    }
}
