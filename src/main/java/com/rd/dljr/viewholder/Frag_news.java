package com.rd.dljr.viewholder;


import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

import library.PullToRefreshListView;

/**
 * Holds one PullToRefreshListView tagged with R.id.pl_nodivider_listview, the same id Frag_more
 * uses. The final getRId gives R.layout.frag_news.
 */
public class Frag_news extends AbstractViewHolder {
    @ViewInject(rid = R.id.pl_nodivider_listview)
    public PullToRefreshListView pl_nodivider_listview;

    @Override
    public final int getRId() {
        return R.layout.frag_news;
    }
}
