package com.rd.dljr.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

public class Frag_pwd_update extends AbstractViewHolder {
    /**
     * This field and update_btn_confirm are plain Views, so only View methods apply without a
     * cast.
     */
    @ViewInject(rid = R.id.update_rl_old_pwd)
    public View update_rl_old_pwd;
    @ViewInject(rid = R.id.pay_tv_forget_pwd)
    public TextView pay_tv_forget_pwd;
    @ViewInject(rid = R.id.update_iv_clear_old)
    public ImageView update_iv_clear_old;
    @ViewInject(rid = R.id.pwd_update_et_old_pwd)
    public EditText pwd_update_et_old_pwd;
    @ViewInject(rid = R.id.update_iv_clear_new)
    public ImageView update_iv_clear_new;
    @ViewInject(rid = R.id.pwd_update_et_new_pwd)
    public EditText pwd_update_et_new_pwd;
    @ViewInject(rid = R.id.pwd_update_et_confirm_pwd)
    public EditText pwd_update_et_confirm_pwd;
    @ViewInject(rid = R.id.pwd_update_iv_confirm_eye)
    public ImageView pwd_update_iv_confirm_eye;
    @ViewInject(rid = R.id.pwd_update_iv_eye)
    public ImageView pwd_update_iv_eye;
    @ViewInject(rid = R.id.update_btn_confirm)
    public View update_btn_confirm;

    @Override
    public final int getRId() {
        return R.layout.frag_pwd_update;
    }
}
