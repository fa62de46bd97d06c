/*
 * Declares the view fields for the add-bank-card screen. These are an action-bar and include_*
 * block, rows for bank name, area, branch, real name and card number, and a verification-code
 * input with a get-code text view. They also include a submit button, six numbered text views and
 * a hint text. Each field holds @ViewInject with a view id from the frag_add_bank_card layout that
 * getRId returns. The fields are never assigned here and stay null until outside code sets them.
 */
package com.rd.dljr.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

/**
 * Every view is a public field, so callers read and write widgets directly; getRId is the only
 * method.
 */
public class Frag_add_bank_card extends AbstractViewHolder {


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
     * Bank name and area are shown in TextViews inside their rows, while real name and card number
     * below use EditTexts, so only those two take typed input.
     */
    @ViewInject(rid = R.id.add_bank_rl_bank_bankname)
    public RelativeLayout add_bank_rl_bank_bankname;

    @ViewInject(rid = R.id.add_bank_tv_bank_bankname)
    public TextView add_bank_tv_bank_bankname;

    @ViewInject(rid = R.id.add_bank_rl_bank_areas)
    public RelativeLayout add_bank_rl_bank_areas;

    @ViewInject(rid = R.id.add_bank_tv_bank_areas)
    public TextView add_bank_tv_bank_areas;

    /**
     * The branch row has no field for its text of the same prefix; its input is bank_branch, an
     * EditText declared further down.
     */
    @ViewInject(rid = R.id.add_bank_rl_bank_branch)
    public RelativeLayout add_bank_rl_bank_branch;

    @ViewInject(rid = R.id.add_bank_rl_bank_realname)
    public RelativeLayout add_bank_rl_bank_realname;

    @ViewInject(rid = R.id.add_bank_et_bank_realname)
    public EditText add_bank_et_bank_realname;

    @ViewInject(rid = R.id.add_bank_rl_bank_bankno)
    public RelativeLayout add_bank_rl_bank_bankno;

    @ViewInject(rid = R.id.add_bank_et_bank_bankno)
    public EditText add_bank_et_bank_bankno;

    @ViewInject(rid = R.id.add_bank_btn_bank_submit)
    public Button add_bank_btn_bank_submit;
    /**
     * bank_code is the code input, and bind_bank_tv_get_code is the text view next to it in this
     * class; the latter uses a bind_bank prefix, so the layout must define it under that exact
     * name.
     */
    @ViewInject(rid = R.id.bank_code)
    public EditText bank_code;

    @ViewInject(rid = R.id.bind_bank_tv_get_code)
    public TextView bind_bank_tv_get_code;

    @ViewInject(rid = R.id.bank_branch)
    public EditText bank_branch;

    /**
     * text1 to text6 are six separate TextViews with generic ids; their roles come only from the
     * layout, so check it before reusing any of them.
     */
    @ViewInject(rid = R.id.text1)
    public TextView text1;

    @ViewInject(rid = R.id.text2)
    public TextView text2;

    @ViewInject(rid = R.id.text3)
    public TextView text3;

    @ViewInject(rid = R.id.text4)
    public TextView text4;

    @ViewInject(rid = R.id.text5)
    public TextView text5;

    @ViewInject(rid = R.id.text6)
    public TextView text6;

    @ViewInject(rid = R.id.hint_text)
    public TextView hint_text;


    /**
     * final fixes this holder to the frag_add_bank_card layout for all subclasses.
     */
    @Override
    public final int getRId() {
        return R.layout.frag_add_bank_card;
    }
}
