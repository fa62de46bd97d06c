package com.rd.dljr.viewholder;

import android.support.v4.view.ViewPager;

import com.rd.app.customview.SimpleViewPagerIndicator;
import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

/**
 * Holds a SimpleViewPagerIndicator and a ViewPager, whose ids also appear in Frag_my_record and
 * Frag_my_discount. The final getRId gives R.layout.frag_product_list.
 */
public class Frag_product_list extends AbstractViewHolder {
    @ViewInject(rid = R.id.indicator)
    public SimpleViewPagerIndicator indicator;
    @ViewInject(rid = R.id.list_vp_list)
    public ViewPager list_vp_list;

    @Override
    public final int getRId() {
        return R.layout.frag_product_list;
    }
}
