/*
 * Binds the detail views of the frag_transfer_detail layout, one TextView per displayed value plus
 * one clickable-looking row container, and names the layout through getRId. It has no header
 * block, unlike most holders in this package.
 */
package com.rd.dljr.viewholder;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

@SuppressWarnings("NewApi")
public class Frag_transfer_detail extends AbstractViewHolder {

    /**
     * This holder has eleven TextView fields from here through invest_status_tv, and it leaves
     * their text for other code to fill in.
     */
    @ViewInject(rid = R.id.transfer_project_tv) public TextView transfer_project_tv;
    @ViewInject(rid = R.id.debt_name_tv) public TextView debt_name_tv;
    @ViewInject(rid = R.id.invest_apr_tv) public TextView invest_apr_tv;
    @ViewInject(rid = R.id.remain_money_tv) public TextView remain_money_tv;
    @ViewInject(rid = R.id.debt_value_tv) public TextView debt_value_tv;
    @ViewInject(rid = R.id.discount_tv) public TextView discount_tv;
    @ViewInject(rid = R.id.transfer_price_tv) public TextView transfer_price_tv;
    @ViewInject(rid = R.id.return_money_date_tv) public TextView return_money_date_tv;
    @ViewInject(rid = R.id.transfer_apply_time_tv) public TextView transfer_apply_time_tv;
    @ViewInject(rid = R.id.transfer_progress_tv) public TextView transfer_progress_tv;
    @ViewInject(rid = R.id.invest_status_tv) public TextView invest_status_tv;
    /**
     * This field uses the same R.id.invest_record_item constant as Frag_trade_record, so both
     * holders resolve their row through one id.
     */
    @ViewInject(rid = R.id.invest_record_item) public RelativeLayout invest_record_item;

    @Override
    public final int getRId() {
        return R.layout.frag_transfer_detail;
    }

}
