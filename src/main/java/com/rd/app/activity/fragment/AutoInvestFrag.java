/*
 * Entry screen for auto-invest: it sets the title and wires two taps, one opening the edit
 * activity and one opening the view activity.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.view.View;

import com.rd.app.activity.AutoInvestShowAct;
import com.rd.app.activity.AutoInvestUpdateAct;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_auto_invest;
import com.rd.framework.activity.ActivityUtils;

/**
 * 自动投标主界面
 */
public class AutoInvestFrag extends BasicFragment<Frag_auto_invest> {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set on the holder's title view and again through setHeader, with empty
        // right-side text and no right-side action.
        viewHolder.actionbar_tv_title.setText(R.string.auto_invest_title);
        setHeader(true, getString(R.string.auto_invest_title), "", null);
        bindEvent();
    }


    private void bindEvent() {
        //跳转到编辑页面
        viewHolder.iv_status_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtils.push(getActivity(), AutoInvestUpdateAct.class);
            }
        });
        //跳转到查看页面
        viewHolder.auto_invest_ll_param.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.push(getActivity(), AutoInvestShowAct.class);
            }
        });
    }
}
