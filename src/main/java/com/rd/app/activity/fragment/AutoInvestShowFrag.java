package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.view.View;

import com.rd.app.activity.AutoInvestUpdateAct;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_auto_invest_show;
import com.rd.framework.activity.ActivityUtils;

/**
 * 自动投标查看
 */
public class AutoInvestShowFrag extends BasicFragment<Frag_auto_invest_show> {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewHolder.actionbar_tv_title.setText(R.string.auto_invest_title);
        bindEvent();
    }

    private void bindEvent() {
        // The header's update button opens the editor, so settings can be changed straight from
        // the view screen.
        setHeader(true, getString(R.string.auto_invest_title), getString(R.string.auto_invest_tv_update), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.push(getActivity(), AutoInvestUpdateAct.class);
            }
        });
    }

}
