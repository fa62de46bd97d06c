/*
 * Requests page 1 of account/repayPlan.html with page size 10 for the hosting activity's
 * tender_id. It parses the whole reply as one RInvestContentBean and shows its status, interest,
 * capital, time, style and project number.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;

import com.google.gson.Gson;
import com.rd.app.bean.r.RInvestContentBean;
import com.rd.app.bean.s.SInvestList;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.dljr.viewholder.Frag_invest_details_invest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail view for one investment (the intent's "tender_id"), its fields filled in initView from the
 * account/repayPlan.html reply.
 */
public class InvestDetialsInvestContent extends BasicFragment<Frag_invest_details_invest> {

    /**
     * Holds each parsed reply bean; cleared when the reply reports page 1.
     */
    private List<RInvestContentBean> mData = new ArrayList<RInvestContentBean>();
    private Dialog dialog;
    private int page = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestHttp(page);
    }

    private void requestHttp(final int httppage) {
        SInvestList requestBean = new SInvestList();
        requestBean.setPage(httppage);
        requestBean.setPagesize(10);
        // A missing "tender_id" extra is sent as 0.
        requestBean.setTender_id(getActivity().getIntent().getIntExtra("tender_id", 0));
        NetUtils.send("account/repayPlan.html", requestBean, new EasyRequset(getActivity()) {
            @Override
            protected void onData(JSONObject data) throws JSONException {

                Gson gson = new Gson();
                // The page compared here is the one the reply reports, not the one requested.
                if (data.optInt("page") == 1)
                    mData.clear();
                // The reply is one investment.
                RInvestContentBean bean = gson.fromJson(data.toString(), RInvestContentBean.class);
                mData.add(bean);
                initView(bean);
            }
        });
    }

    private void initView(RInvestContentBean invest) {
        // Numeric interest and capital go through String.valueOf; the other fields are set as text
        // directly.
        getViewHolder().invest_status_tv.setText(invest.getStatus());
        getViewHolder().invest_earnings_tv.setText(String.valueOf(invest.getInterest()));
        getViewHolder().invest_sum_tv.setText(String.valueOf(invest.getCapital()));
        getViewHolder().invest_time_tv.setText(invest.getAddtime());
        getViewHolder().payment_method_tv.setText(invest.getStyle());
        getViewHolder().order_reference_tv.setText(invest.getProject_no());
    }
}
