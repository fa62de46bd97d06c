/*
 * Shows the user's auto-invest settings: amount, term range, minimum rate and repayment style. The
 * header's right-side action opens the edit activity, and the settings are fetched from the server
 * in onResume rather than at creation.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.view.View;

import com.rd.app.activity.AutoInvestUpdateAct;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_auto_invest_show;
import com.rd.framework.activity.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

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
        // The right-side header text opens AutoInvestUpdateAct, the same activity reached from
        // AutoInvestFrag's icon.
        setHeader(true, getString(R.string.auto_invest_title), getString(R.string.auto_invest_tv_update), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.push(getActivity(), AutoInvestUpdateAct.class);
            }
        });
    }

    /** 显示当前设置；从编辑页返回时重新读取 */
    @Override
    public void onResume() {
        super.onResume();
        // The request is sent on each resume, so the first display and every later return both
        // load the settings.
        NetUtils.send("invest/toAutoInvest.html", new STokenBean(), new EasyRequset(getActivity()) {
            @Override
            protected void onData(JSONObject data) throws JSONException {
                // Amounts and rates are formatted with AppTools.scienceTurnNum1 into string
                // templates; the term shows its min and max limits.
                viewHolder.auto_invest_tv_money.setText(getString(R.string.auto_invest_update_money, AppTools.scienceTurnNum1(data.getDouble("tender_money"))));
                // getDouble, getInt and getString throw JSONException if a key is missing, so each
                // of these keys must be in the reply.
                viewHolder.auto_invest_tv_time.setText(getString(R.string.auto_invest_update_time, data.getInt("time_limit_min"), data.getInt("time_limit_max")));
                viewHolder.auto_invest_tv_apr.setText(getString(R.string.auto_invest_update_apr, AppTools.scienceTurnNum1(data.getDouble("apr_min"))));
                viewHolder.auto_invest_tv_repay_type.setText(data.getString("repay_styleStr"));
            }
        });
    }

}
