/*
 * Declares the view fields for the balance-account screen. These are an action-bar and include_*
 * block, a BalanceProgressBar, recharge and withdraw text views, a record text view and three
 * amount text views for usable, freezing and total balance. Each field carries @ViewInject with a
 * view id, and getRId names frag_account_balance as the layout those ids belong to. No field is
 * assigned in this class, so each stays null until code outside it fills it in.
 */
package com.rd.dljr.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.app.customview.BalanceProgressBar;
import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

/**
 * @ClassName: Frag_account_balance
 * @Description: 余额账户里的viewFrag_account_balance
 */
public class Frag_account_balance extends AbstractViewHolder {

    /**
     * Typed as a plain View rather than a concrete widget, so only View methods such as visibility
     * changes apply to it without a cast.
     */
    @ViewInject(rid = R.id.include_actionbar)
    public View include_actionbar;// title栏

    @ViewInject(rid = R.id.actionbar_tv_title)
    public TextView actionbar_tv_title;// 标题的textView;

    @ViewInject(rid = R.id.actionbar_ll_left)
    public LinearLayout actionbar_ll_left;// title栏左边的返回键

    @ViewInject(rid = R.id.actionbar_ll_right)
    public LinearLayout actionbar_ll_right;// title栏右边的edittext

    @ViewInject(rid = R.id.actionbar_tv_right)
    public TextView actionbar_tv_right;// title栏右边的edittext的

    @ViewInject(rid = R.id.include_rl_bar)
    public RelativeLayout include_rl_bar; // title栏的整个导航区域

    @ViewInject(rid = R.id.include_tv_cancel)
    public TextView include_tv_cancel;// 取消键

    @ViewInject(rid = R.id.include_ll_top)
    public LinearLayout include_ll_top; // 上面那一行,圈叉

    @ViewInject(rid = R.id.include_iv_right)
    public ImageView include_iv_right; // 上面那一行,@#

    @ViewInject(rid = R.id.include_iv_left)
    public ImageView include_iv_left; // 上面那一行,圈叉

    @ViewInject(rid = R.id.include_tv_tab1)
    public TextView include_tv_tab1; // 中间的一个tab;

    @ViewInject(rid = R.id.include_tv_tab2)
    public TextView include_tv_tab2; // 中间的两个tab;

    @ViewInject(rid = R.id.include_ll_record)
    public LinearLayout include_ll_record; // 后面的包裹的可显示隐藏的布局

    @ViewInject(rid = R.id.include_iv_btn)
    public ImageView include_iv_btn;

    /**
     * The field type is the project's BalanceProgressBar rather than an Android widget, so callers
     * can use that class's own methods without casting.
     */
    @ViewInject(rid = R.id.balance_pl)
    public BalanceProgressBar balance_pl;

    @ViewInject(rid = R.id.balance_ll_bottom)
    public LinearLayout balance_ll_bottom;

    @ViewInject(rid = R.id.balance_tv_recharge)
    public TextView balance_tv_recharge;

    @ViewInject(rid = R.id.balance_tv_withdraw)
    public TextView balance_tv_withdraw;

    @ViewInject(rid = R.id.account_blance_tv_record)
    public TextView account_blance_tv_record;

    /**
     * The usable, freezing and total amounts are three separate text views, so each must be set on
     * its own; nothing here derives one from the others.
     */
    @ViewInject(rid = R.id.balance_tv_use_balance)
    public TextView balance_tv_use_balance;

    @ViewInject(rid = R.id.balance_tv_freezing_amount)
    public TextView balance_tv_freezing_amount;

    @ViewInject(rid = R.id.balance_tv_total)
    public TextView balance_tv_total;

    /**
     * final keeps subclasses from pointing this holder at another layout; the value returned is an
     * R.layout id, not an R.id.
     */
    @Override
    public final int getRId() {
        return R.layout.frag_account_balance;
    }
}
