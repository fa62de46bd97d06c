package com.rd.dljr.viewholder;

import android.view.View;
import android.widget.EditText;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

public class Frag_pay_password_confirm extends AbstractViewHolder {
    @ViewInject(rid = R.id.commit_btn)
    public View commit_btn;
    @ViewInject(rid = R.id.inpunt_pay_password)
    public EditText inpunt_pay_password;

    @Override
    public final int getRId() {
        return R.layout.frag_pay_password_confirm;
    }
}
