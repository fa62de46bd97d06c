package com.rd.dljr.viewholder;

import android.widget.ListView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

/**
 * Holds one ListView tagged with R.id.choose_bank_list, and the final getRId gives
 * R.layout.frag_choose_bank. Nothing here assigns it.
 */
public class Frag_choose_bank extends AbstractViewHolder {
    @ViewInject(rid = R.id.choose_bank_list)
    public ListView choose_bank_list;

    @Override
    public final int getRId() {
        return R.layout.frag_choose_bank;
    }
}
