package com.rd.dljr.viewholder;


import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

import library.PullToRefreshListView;

/**
 * Holds one PullToRefreshListView tagged with R.id.invest_listview, and the final getRId gives
 * R.layout.frag_invest_record. Nothing here assigns it.
 */
public class Frag_invest_record extends AbstractViewHolder {
    @ViewInject(rid = R.id.invest_listview)
    public PullToRefreshListView invest_listview;

    @Override
    public final int getRId() {
        return R.layout.frag_invest_record;
    }
}
