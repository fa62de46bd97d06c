/*
 * Collects the views of the frag_security_list layout: the shared header block, a support-library
 * ViewPager and a SimpleViewPagerIndicator. Each field carries its view id in @ViewInject, and
 * getRId returns the layout id those ids come from. The holder only stores references and adds no
 * behaviour.
 */
package com.rd.dljr.viewholder;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.app.customview.SimpleViewPagerIndicator;
import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

@SuppressWarnings("NewApi")
public class Frag_security_list extends AbstractViewHolder {

    /**
     * This is the shared actionbar and include block, which is also declared field for field in
     * Frag_register and Frag_redpacket.
     */
    @ViewInject(rid = R.id.actionbar_ll_left) public LinearLayout actionbar_ll_left;
    @ViewInject(rid = R.id.actionbar_tv_title) public TextView actionbar_tv_title;
    @ViewInject(rid = R.id.actionbar_ll_right) public LinearLayout actionbar_ll_right;
    @ViewInject(rid = R.id.actionbar_tv_right) public TextView actionbar_tv_right;
    @ViewInject(rid = R.id.include_rl_bar) public RelativeLayout include_rl_bar;
    @ViewInject(rid = R.id.include_ll_top) public LinearLayout include_ll_top;
    @ViewInject(rid = R.id.include_iv_left) public ImageView include_iv_left;
    @ViewInject(rid = R.id.include_iv_btn) public ImageView include_iv_btn;
    @ViewInject(rid = R.id.include_iv_right) public ImageView include_iv_right;
    @ViewInject(rid = R.id.include_tv_tab1) public TextView include_tv_tab1;
    @ViewInject(rid = R.id.include_tv_cancel) public TextView include_tv_cancel;
    @ViewInject(rid = R.id.include_tv_tab2) public TextView include_tv_tab2;
    @ViewInject(rid = R.id.include_ll_record) public LinearLayout include_ll_record;
    /**
     * The pager and the indicator below are kept side by side, but nothing in this class links
     * them, so page changes reach the indicator only through code outside the holder.
     */
    @ViewInject(rid = R.id.list_vp_list) public ViewPager list_vp_list;
    @ViewInject(rid = R.id.indicator) public SimpleViewPagerIndicator indicator;

    @Override
    public final int getRId() {
        return R.layout.frag_security_list;
    }

}
