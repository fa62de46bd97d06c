package com.rd.dljr.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

public class Frag_open_payaccount extends AbstractViewHolder {
    @ViewInject(rid = R.id.open_pay_account_btn_open)
    public View open_pay_account_btn_open;
    @ViewInject(rid = R.id.open_pay_account_et_name)
    public EditText open_pay_account_et_name;
    @ViewInject(rid = R.id.open_pay_account_et_card)
    public EditText open_pay_account_et_card;
    @ViewInject(rid = R.id.open_pay_account_iv_clear_card)
    public ImageView open_pay_account_iv_clear_card;
    @ViewInject(rid = R.id.open_pay_account_iv_clear_name)
    public ImageView open_pay_account_iv_clear_name;
    /**
     * This field and open_account_ll_one are plain Views, so only View methods such as
     * setVisibility apply without a cast.
     */
    @ViewInject(rid = R.id.open_account_ll_two)
    public View open_account_ll_two;
    @ViewInject(rid = R.id.open_account_ll_one)
    public View open_account_ll_one;

    @Override
    public final int getRId() {
        return R.layout.frag_open_payaccount;
    }
}
