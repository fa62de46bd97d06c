package com.rd.dljr.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

public class Frag_forget_pwd extends AbstractViewHolder {
    /**
     * Uses the same id, R.id.include_iv_left, as a field in Frag_login.
     */
    @ViewInject(rid = R.id.include_iv_left)
    public ImageView include_iv_left;
    /**
     * This field and forget_pwd_ll_two are typed as plain View, so only View methods such as
     * setVisibility apply without a cast.
     */
    @ViewInject(rid = R.id.forget_pwd_ll_one)
    public View forget_pwd_ll_one;
    @ViewInject(rid = R.id.forget_pwd_ll_two)
    public View forget_pwd_ll_two;
    @ViewInject(rid = R.id.forget_pwd_btn_confirm)
    public View forget_pwd_btn_confirm;
    @ViewInject(rid = R.id.forget_pwd_et_phone)
    public EditText forget_pwd_et_phone;
    @ViewInject(rid = R.id.forget_pwd_et_pwd)
    public EditText forget_pwd_et_pwd;
    @ViewInject(rid = R.id.forget_pwd_et_confirm_pwd)
    public EditText forget_pwd_et_confirm_pwd;
    @ViewInject(rid = R.id.forget_pwd_et_code)
    public EditText forget_pwd_et_code;
    @ViewInject(rid = R.id.forget_pwd_btn_next)
    public View forget_pwd_btn_next;
    /**
     * A TextView, unlike the two buttons, which are declared as plain Views.
     */
    @ViewInject(rid = R.id.forget_pwd_tv_get_code)
    public TextView forget_pwd_tv_get_code;
    @ViewInject(rid = R.id.forget_pwd_iv_clear_phone)
    public ImageView forget_pwd_iv_clear_phone;
    @ViewInject(rid = R.id.forget_pwd_iv_clear_code)
    public ImageView forget_pwd_iv_clear_code;
    @ViewInject(rid = R.id.forget_pwd_iv_clear_pwd)
    public ImageView forget_pwd_iv_clear_pwd;
    @ViewInject(rid = R.id.forget_pwd_iv_confirm_pwd)
    public ImageView forget_pwd_iv_confirm_pwd;
    @ViewInject(rid = R.id.forget_pwd_iv_eye)
    public ImageView forget_pwd_iv_eye;
    @ViewInject(rid = R.id.forget_pwd_iv_confirm_eye)
    public ImageView forget_pwd_iv_confirm_eye;

    @Override
    public final int getRId() {
        return R.layout.frag_forget_pwd;
    }
}
