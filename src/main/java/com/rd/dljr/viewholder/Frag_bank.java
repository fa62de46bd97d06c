/*
 * Holds a ListView and a View, each tagged by @ViewInject with an R.id, and gives
 * R.layout.frag_bank from the final getRId. Nothing here assigns the fields.
 */
package com.rd.dljr.viewholder;

import android.view.View;
import android.widget.ListView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

public class Frag_bank extends AbstractViewHolder {
    @ViewInject(rid = R.id.bank_list)
    public ListView bank_list;
    @ViewInject(rid = R.id.bank_rl_none)
    public View bank_rl_none;

    @Override
    public final int getRId() {
        return R.layout.frag_bank;
    }
}
