/*
 * Declares the view fields for the security-center detail screen. These are a round head image and
 * name, and RelativeLayout rows with their text views for user name, bound phone, bound email,
 * login password, bank, auto invest, pay password, pay account, password manager and gesture. They
 * also include a logout button, right-side image views for the rows and an action-bar and
 * include_* block. Each field carries @ViewInject with a view id from the layout getRId returns.
 * Nothing here assigns the fields, so they remain null until outside code sets them.
 */
package com.rd.dljr.viewholder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.app.customview.RoundImageView;
import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

/**
 * 安全中心的详情界面
 */
public class Frag_account_safe extends AbstractViewHolder {

    /**
     * RoundImageView is a project custom view, so the head image field uses that type instead of
     * ImageView.
     */
    @ViewInject(rid = R.id.account_riv_head)
    public RoundImageView account_riv_head;

    @ViewInject(rid = R.id.account_tv_name)
    public TextView account_tv_name;

    @ViewInject(rid = R.id.account_safe_rl_user_name)
    public RelativeLayout account_safe_rl_user_name;

    @ViewInject(rid = R.id.account_safe_tv_user_name)
    public TextView account_safe_tv_user_name;

    @ViewInject(rid = R.id.account_safe_rl_bind_phone)
    public RelativeLayout account_safe_rl_bind_phone;

    @ViewInject(rid = R.id.account_safe_tv_bind_phone)
    public TextView account_safe_tv_bind_phone;

    @ViewInject(rid = R.id.account_safe_rl_bind_email)
    public RelativeLayout account_safe_rl_bind_email;

    @ViewInject(rid = R.id.account_safe_tv_bind_email)
    public TextView account_safe_tv_bind_email;

    /**
     * The text view shown for this row is bound through pwd_manager_tv_update_login_pwd, not an
     * account_safe_ id, so renaming ids must keep that pairing intact.
     */
    @ViewInject(rid = R.id.account_safe_rl_update_pwd)
    public RelativeLayout account_safe_rl_update_pwd;

    @ViewInject(rid = R.id.pwd_manager_tv_update_login_pwd)
    public TextView pwd_manager_tv_update_login_pwd;

    @ViewInject(rid = R.id.account_safe_rl_bank)
    public RelativeLayout account_safe_rl_bank;

    @ViewInject(rid = R.id.account_safe_tv_bank)
    public TextView account_safe_tv_bank;

    /**
     * The bank row has two text views, account_safe_tv_bank and this status view, so the bank and
     * its status are updated independently.
     */
    @ViewInject(rid = R.id.account_safe_tv_status)
    public TextView account_safe_tv_status;

    @ViewInject(rid = R.id.account_safe_rl_auto_invest)
    public RelativeLayout account_safe_rl_auto_invest;

    @ViewInject(rid = R.id.account_safe_tv_auto_invest)
    public TextView account_safe_tv_auto_invest;

    /**
     * This pay text view has no RelativeLayout of the same name; the pay-password row's container
     * is account_safe_rl_update_pay_pwd below.
     */
    @ViewInject(rid = R.id.account_safe_tv_pay)
    public TextView account_safe_tv_pay;

    @ViewInject(rid = R.id.account_safe_rl_update_pay_pwd)
    public RelativeLayout account_safe_rl_update_pay_pwd;

    @ViewInject(rid = R.id.account_safe_rl_pay_account)
    public RelativeLayout account_safe_rl_pay_account;

    @ViewInject(rid = R.id.account_safe_tv_pay_account)
    public TextView account_safe_tv_pay_account;

    /**
     * Like the bank row, the pay account row carries two text views, one for the account and one
     * for its status.
     */
    @ViewInject(rid = R.id.account_safe_tv_pay_status)
    public TextView account_safe_tv_pay_status;

    @ViewInject(rid = R.id.account_safe_rl_pwd_manager)
    public RelativeLayout account_safe_rl_pwd_manager;

    @ViewInject(rid = R.id.account_safe_tv_pwd_manager)
    public TextView account_safe_tv_pwd_manager;

    @ViewInject(rid = R.id.account_safe_rl_gesture)
    public RelativeLayout account_safe_rl_gesture;

    @ViewInject(rid = R.id.account_safe_tv_gesture)
    public TextView account_safe_tv_gesture;

    /**
     * The only Button in this holder; every other row here is exposed as a layout, text view or
     * image view.
     */
    @ViewInject(rid = R.id.account_safe_btn_login_out)
    public Button account_safe_btn_login_out;

    /**
     * The iv_*_right image views follow the rows by name, but iv_right has no row prefix, so which
     * row it sits in is fixed only by the layout.
     */
    @ViewInject(rid = R.id.iv_head_right)
    public ImageView iv_head_right;

    @ViewInject(rid = R.id.iv_name_right)
    public ImageView iv_name_right;

    @ViewInject(rid = R.id.iv_pwd_right)
    public ImageView iv_pwd_right;

    @ViewInject(rid = R.id.iv_bank_right)
    public ImageView iv_bank_right;

    @ViewInject(rid = R.id.iv_right)
    public ImageView iv_right;

    @ViewInject(rid = R.id.iv_pay_pwd_right)
    public ImageView iv_pay_pwd_right;

    @ViewInject(rid = R.id.iv_auto_right)
    public ImageView iv_auto_right;

    @ViewInject(rid = R.id.iv_gesture_right)
    public ImageView iv_gesture_right;

    // -------------------------------------------------------------------------------------------


    @ViewInject(rid = R.id.actionbar_tv_title)
    public TextView actionbar_tv_title;// 标题的textView;

    /**
     * Unlike the balance holder, there is no include_actionbar field here, so the title bar as a
     * whole is not reachable through this class. Each holder keeps its own copy of these
     * action-bar fields, so editing one class does not change the others.
     */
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
     * Returns the frag_account_safe layout id; final keeps every subclass on this layout.
     */
    @Override
    public final int getRId() {
        return R.layout.frag_account_safe;
    }
}
