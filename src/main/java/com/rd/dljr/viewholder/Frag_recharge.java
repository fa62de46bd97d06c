/*
 * Holds the views of the recharge layout. ReflectUtils creates this holder, inflates the layout
 * that getRId() returns and assigns each annotated field from that root, so the fields stay null
 * until that injection has run.
 */
package com.rd.dljr.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

public class Frag_recharge extends AbstractViewHolder {
    /**
     * Each rid has to exist in frag_recharge, because findViewById gives null for a missing id and
     * the field would then be null.
     */
    @ViewInject(rid = R.id.recharge_tv_rule)
    public TextView recharge_tv_rule;
    @ViewInject(rid = R.id.recharge_et_money)
    public EditText recharge_et_money;
    @ViewInject(rid = R.id.recharge_iv_clear_money)
    public ImageView recharge_iv_clear_money;
    @ViewInject(rid = R.id.recharge_tv_bank_name)
    public TextView recharge_tv_bank_name;
    @ViewInject(rid = R.id.recharge_btn_recharge)
    public View recharge_btn_recharge;

    @Override
    public final int getRId() {
        return R.layout.frag_recharge;
    }
}
