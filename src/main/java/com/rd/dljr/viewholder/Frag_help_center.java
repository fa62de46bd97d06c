package com.rd.dljr.viewholder;

import android.view.View;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

public class Frag_help_center extends AbstractViewHolder {
    @ViewInject(rid = R.id.help_register_item)
    public View help_register_item;
    @ViewInject(rid = R.id.help_recharge_item)
    public View help_recharge_item;
    @ViewInject(rid = R.id.help_invest_item)
    public View help_invest_item;

    @Override
    public final int getRId() {
        return R.layout.frag_help_center;
    }
}
