package com.rd.dljr.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

public class Frag_bind_email extends AbstractViewHolder {
    @ViewInject(rid = R.id.bind_email_tv_get_code)
    public TextView bind_email_tv_get_code;
    @ViewInject(rid = R.id.bind_email_et)
    public EditText bind_email_et;
    /**
     * Declared as a plain View, so only View methods apply without a cast.
     */
    @ViewInject(rid = R.id.bind_email_btn)
    public View bind_email_btn;
    @ViewInject(rid = R.id.bind_email_et_code)
    public EditText bind_email_et_code;
    @ViewInject(rid = R.id.bind_email_iv_clear_code)
    public ImageView bind_email_iv_clear_code;
    @ViewInject(rid = R.id.bind_iv_clear_email)
    public ImageView bind_iv_clear_email;

    @Override
    public final int getRId() {
        return R.layout.frag_bind_email;
    }
}
