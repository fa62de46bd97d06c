/*
 * Declares the view fields for the auto-invest display screen: the action-bar and include_* block
 * plus four text views for amount, term, rate and repayment type. Each field has @ViewInject with
 * an id from frag_auto_invest_show, the layout getRId returns, and no field is set here.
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
 * Description : 自动投标查看界面
 */
public class Frag_auto_invest_show extends AbstractViewHolder {


    /**
     * final keeps this holder on frag_auto_invest_show for every subclass.
     */
    @Override
    public final int getRId() {
        return R.layout.frag_auto_invest_show;
    }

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

    //显示控件
    @ViewInject(rid = R.id.auto_invest_tv_money)
    public TextView auto_invest_tv_money;
    /**
     * The same id names for money, time and apr text views also appear in Frag_auto_invest_update,
     * but each holder is tied to its own layout, so the shared name refers to a view in a
     * different layout.
     */
    @ViewInject(rid = R.id.auto_invest_tv_time)
    public TextView auto_invest_tv_time;
    @ViewInject(rid = R.id.auto_invest_tv_apr)
    public TextView auto_invest_tv_apr;
    /**
     * The repayment-type text view has no counterpart field in the update holder.
     */
    @ViewInject(rid = R.id.auto_invest_tv_repay_type)
    public TextView auto_invest_tv_repay_type;
}
