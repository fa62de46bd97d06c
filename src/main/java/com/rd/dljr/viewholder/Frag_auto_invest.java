/*
 * Declares the view fields for the auto-invest screen: a parameter container, a status arrow image
 * and the usual action-bar and include_* block. Each field carries @ViewInject with an id from the
 * frag_auto_invest layout that getRId returns, and none is assigned here.
 */
package com.rd.dljr.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

/**
 * View holder for frag_auto_invest.
 */
public class Frag_auto_invest extends AbstractViewHolder {

    /**
     * A single LinearLayout container, so the parameter rows inside it are not exposed as separate
     * fields by this holder.
     */
    @ViewInject(rid = R.id.auto_invest_ll_param)
    public LinearLayout auto_invest_ll_param;

    /**
     * Fields are declared both before and after this method; declaration order does not change
     * which id each annotation names.
     */
    @Override
    public final int getRId() {
        return R.layout.frag_auto_invest;
    }

    //方法使用的控件
    @ViewInject(rid = R.id.iv_status_right)
    public ImageView iv_status_right;

    //标题
    @ViewInject(rid = R.id.actionbar_tv_title)
    public TextView actionbar_tv_title;
    //左部分
    @ViewInject(rid = R.id.actionbar_ll_left)
    public LinearLayout actionbar_ll_left;
    //右部分
    @ViewInject(rid = R.id.actionbar_ll_right)
    public LinearLayout actionbar_ll_right;
    //右部分
    @ViewInject(rid = R.id.actionbar_tv_right)
    public TextView actionbar_tv_right;
    //底部样式
    @ViewInject(rid = R.id.include_rl_bar)
    public RelativeLayout include_rl_bar;
    @ViewInject(rid = R.id.include_tv_cancel)
    public TextView include_tv_cancel;
    @ViewInject(rid = R.id.include_ll_top)
    public LinearLayout include_ll_top;
    @ViewInject(rid = R.id.include_iv_right)
    public ImageView include_iv_right;
    @ViewInject(rid = R.id.include_iv_left)
    public ImageView include_iv_left;
    @ViewInject(rid = R.id.include_tv_tab1)
    public TextView include_tv_tab1;
    @ViewInject(rid = R.id.include_tv_tab2)
    public TextView include_tv_tab2;
    //日历选择布局
    @ViewInject(rid = R.id.include_ll_record)
    public LinearLayout include_ll_record;
    @ViewInject(rid = R.id.include_iv_btn)
    public ImageView include_iv_btn;
}
