package com.rd.dljr.viewholder;

import android.widget.ListView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

/**
 * Holds one ListView tagged with R.id.pwd_manager_lv, and the final getRId gives
 * R.layout.frag_pwd_manager. Nothing here assigns it.
 */
public class Frag_pwd_manager extends AbstractViewHolder {
    @ViewInject(rid = R.id.pwd_manager_lv)
    public ListView pwd_manager_lv;

    @Override
    public final int getRId() {
        return R.layout.frag_pwd_manager;
    }
}
