/*
 * Builds the repayment tab for the hosting activity's tender_id from page 1 of
 * account/repayPlan.html. Each invest_list element becomes a row in BackMoneyListAdapter. The same
 * reply, parsed again as a whole, fills the summary fields above the list. The adapter is created
 * before the request so the reply handler can refresh it.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;

import com.google.gson.Gson;
import com.rd.act.adapter.BackMoneyListAdapter;
import com.rd.app.bean.r.RReturnContentBean;
import com.rd.app.bean.s.SInvestList;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.dljr.viewholder.Frag_invest_details_return;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Repayment view of one investment (the intent's "tender_id"): summary fields plus a list of
 * repayment rows, read from the account/repayPlan.html response and its invest_list.
 */
public class InvestDetialsReturnContent extends BasicFragment<Frag_invest_details_return> {

    /**
     * The same instance backs BackMoneyListAdapter, so it is cleared and appended to, never
     * replaced.
     */
    private List<RReturnContentBean> mData = new ArrayList<RReturnContentBean>();
    private BackMoneyListAdapter mAdapter;
    private int page = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before requestHttp, because onData calls notifyDataSetChanged on the adapter
        // made here.
        initView();
        requestHttp(page);
    }

    private void requestHttp(final int httppage) {
        SInvestList requestBean = new SInvestList();
        requestBean.setPage(httppage);
        requestBean.setPagesize(10);
        requestBean.setTender_id(getActivity().getIntent().getIntExtra("tender_id", 0));
        NetUtils.send("account/repayPlan.html", requestBean, new EasyRequset(getActivity()) {
            @Override
            protected void onData(JSONObject data) throws JSONException {

                JSONArray array = data.getJSONArray("invest_list");
                Gson gson = new Gson();
                RReturnContentBean bean;
                // Rows are parsed into a temporary list first and appended to mData in one step
                // after the clearing checks.
                List<RReturnContentBean> list = new ArrayList<RReturnContentBean>();
                // Clears when the reply reports page 1.
                if (data.optInt("page") == 1)
                    mData.clear();
                for (int i = 0; i < array.length(); i++) {
                    bean = gson.fromJson(array.get(i).toString(),
                            RReturnContentBean.class);
                    list.add(bean);
                }
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(list);
                mAdapter.notifyDataSetChanged();
                // The whole reply is parsed a second time to read summary values kept at top level
                // beside invest_list.
                RReturnContentBean summary = gson.fromJson(data.toString(), RReturnContentBean.class);
                getViewHolder().return_money_tv.setText(String.valueOf(summary.getRmoney()));
                getViewHolder().return_time_tv.setText(summary.getTime_next());
                getViewHolder().total_period_tv.setText(summary.getNper());
                getViewHolder().already_return_tv.setText(summary.getBack_per());
            }
        });
    }

    private void initView() {
        mAdapter = new BackMoneyListAdapter(getActivity(),mData);
        getViewHolder().return_money_lv.setAdapter(mAdapter);
    }
}
