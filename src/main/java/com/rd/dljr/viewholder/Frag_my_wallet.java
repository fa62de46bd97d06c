package com.rd.dljr.viewholder;

import android.view.View;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

public class Frag_my_wallet extends AbstractViewHolder {
    @ViewInject(rid = R.id.account_tv_chips)
    public View account_tv_chips;
    @ViewInject(rid = R.id.account_tv_commonweal)
    public View account_tv_commonweal;
    @ViewInject(rid = R.id.account_tv_data_recharge)
    public View account_tv_data_recharge;
    @ViewInject(rid = R.id.account_tv_discount)
    public View account_tv_discount;
    @ViewInject(rid = R.id.account_tv_drive)
    public View account_tv_drive;
    @ViewInject(rid = R.id.account_tv_dutyFree)
    public View account_tv_dutyFree;
    @ViewInject(rid = R.id.account_tv_movie_tickets)
    public View account_tv_movie_tickets;
    @ViewInject(rid = R.id.account_tv_phone_recharge)
    public View account_tv_phone_recharge;
    @ViewInject(rid = R.id.account_tv_register)
    public View account_tv_register;
    @ViewInject(rid = R.id.account_tv_taxit)
    public View account_tv_taxit;

    @Override
    public final int getRId() {
        return R.layout.frag_my_wallet;
    }
}
