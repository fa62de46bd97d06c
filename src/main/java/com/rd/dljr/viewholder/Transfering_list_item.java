package com.rd.dljr.viewholder;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

/**
 * Holder for R.layout.transfering_list_item. getRId is final.
 */
public class Transfering_list_item extends AbstractViewHolder{
    @Override
    public final int getRId() {
        return R.layout.transfering_list_item;
    }

    @ViewInject(rid = R.id.product_name)
    public TextView product_name;

    @ViewInject(rid = R.id.can_tranfer_money)
    public TextView can_tranfer_money;

    @ViewInject(rid = R.id.apr)
    public TextView apr;

    @ViewInject(rid = R.id.remain_days)
    public TextView remain_days;

    /**
     * Must be a ProgressBar or subclass in the layout. Its range and value are set by whoever
     * fills the row.
     */
    @ViewInject(rid = R.id.invest_progress)
    public ProgressBar invest_progress;

    @ViewInject(rid = R.id.stop_transfer_btn)
    public TextView stop_transfer_btn;

}
