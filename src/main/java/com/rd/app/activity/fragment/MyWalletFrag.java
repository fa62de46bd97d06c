/*
 * Wallet screen that sets its header and gives each of ten entry views a click listener. Every
 * listener only shows the same "coming soon" toast, with no navigation or request. The listeners
 * are attached once, after the activity is created.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.view.View;

import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_my_wallet;

/**
 * 我的钱包
 */
public class MyWalletFrag extends BasicFragment<Frag_my_wallet> {

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public MyWalletFrag() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindEvent reads viewHolder, so it runs after super.onActivityCreated, once the view
        // exists.
        bindEvent();
    }

    private void bindEvent() {
        // The only header call here uses four arguments, with an empty string and null for the
        // last two.
        setHeader(true, getString(R.string.account_my_wallet), "", null);
        // Each of the ten entries below gets an identical listener; replacing one toast with real
        // navigation affects only that entry.
        viewHolder.account_tv_chips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppTools.toast("敬请期待！");

            }
        });
        viewHolder.account_tv_commonweal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppTools.toast("敬请期待！");
            }
        });
        viewHolder.account_tv_data_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppTools.toast("敬请期待！");

            }
        });
        viewHolder.account_tv_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppTools.toast("敬请期待！");
            }
        });
        viewHolder.account_tv_drive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppTools.toast("敬请期待！");
            }
        });
        viewHolder.account_tv_dutyFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppTools.toast("敬请期待！");
            }
        });
        viewHolder.account_tv_movie_tickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppTools.toast("敬请期待！");
            }
        });
        viewHolder.account_tv_phone_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppTools.toast("敬请期待！");
            }
        });
        viewHolder.account_tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppTools.toast("敬请期待！");
            }
        });
        viewHolder.account_tv_taxit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppTools.toast("敬请期待！");
            }
        });
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
