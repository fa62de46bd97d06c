package com.rd.dljr.viewholder;

import android.widget.TextView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

public class Frag_invest_details_invest extends AbstractViewHolder {
    @ViewInject(rid = R.id.invest_status_tv)
    public TextView invest_status_tv;
    @ViewInject(rid = R.id.invest_earnings_tv)
    public TextView invest_earnings_tv;
    @ViewInject(rid = R.id.invest_sum_tv)
    public TextView invest_sum_tv;
    @ViewInject(rid = R.id.invest_time_tv)
    public TextView invest_time_tv;
    @ViewInject(rid = R.id.payment_method_tv)
    public TextView payment_method_tv;
    @ViewInject(rid = R.id.order_reference_tv)
    public TextView order_reference_tv;

    @Override
    public final int getRId() {
        return R.layout.frag_invest_details_invest;
    }
}
