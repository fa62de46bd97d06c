/*
 * Shows a paged list of investment records for one item whose id comes from the host Intent.
 * onActivityCreated reads id and from, sets up the header and adapter, loads page 1 and attaches
 * pull-to-refresh. When from is 0 it queries invest/tenderList.html; any other value queries
 * bond/tenderList.html. Both callbacks parse "tender_list" into the shared mInvestList that the
 * adapter displays, and clear it first when page is 1.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.InvestRecordAdapter;
import com.rd.app.bean.r.RInvestRcordBean;
import com.rd.app.bean.s.SInvestRecordBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_invest_record;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投资记录
 */
public class InvestRecordFrag extends BasicFragment<Frag_invest_record> {

    private InvestRecordAdapter mAdapter;
    /**
     * The adapter is handed this same list, so refreshes change it in place instead of replacing
     * it.
     */
    private List<RInvestRcordBean> mInvestList = new ArrayList<RInvestRcordBean>();

    private int from;// 0 产品投资记录，其他为债权投资记录
    /**
     * Item id sent with every request.
     */
    private int id;
    /**
     * Page number starting at 1; pull down resets it and pull up increments it.
     */
    private int page = 1;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        id = getActivity().getIntent().getIntExtra("id", 0);
        from = getActivity().getIntent().getIntExtra("from", 0);

        // initView must run before callHttp, because onData calls notifyDataSetChanged on
        // mAdapter.
        initView();
        callHttp();
        bindEvent();
    }


    private void bindEvent() {

        // BOTH turns on both pull down and pull up.
        viewHolder.invest_listview.setMode(PullToRefreshBase.Mode.BOTH);
        viewHolder.invest_listview
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Pull down restarts at page 1, so onData clears the list before adding
                        // rows.
                        page = 1;
                        callHttp();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Pull up advances page before the request, and the reply is appended to
                        // the existing rows.
                        page++;
                        callHttp();
                    }
                });
    }


    private void callHttp() {
        SInvestRecordBean requestBean = new SInvestRecordBean();
        requestBean.setId(id);
        requestBean.setPage(page);
        // Both branches build the same request and parse the same "tender_list" key; only the
        // endpoint differs.
        if (from == 0) {
            NetUtils.send("invest/tenderList.html", requestBean,
                    new EasyRequset(getActivity(), viewHolder.invest_listview) {
                        @Override
                        protected void onData(JSONObject json)
                                throws JSONException {
                            Gson gson = new Gson();
                            // The clear happens inside the callback, so the old rows stay visible
                            // until the page-1 reply arrives.
                            if (page == 1) {
                                mInvestList.clear();
                            }
                            JSONArray jArray = json.getJSONArray("tender_list");
                            List<RInvestRcordBean> list = new ArrayList<RInvestRcordBean>();
                            for (int i = 0; i < jArray.length(); i++) {
                                // Each array element is turned back into a JSON string and mapped
                                // to a bean by Gson.
                                RInvestRcordBean record = gson.fromJson(
                                        jArray.get(i).toString(),
                                        RInvestRcordBean.class);
                                list.add(record);
                            }
                            mInvestList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
        } else {
            NetUtils.send("bond/tenderList.html", requestBean,
                    new EasyRequset(getActivity(), viewHolder.invest_listview) {
                        @Override
                        protected void onData(JSONObject json)
                                throws JSONException {
                            Gson gson = new Gson();
                            if (page == 1) {
                                mInvestList.clear();
                            }
                            JSONArray jArray = json.getJSONArray("tender_list");
                            List<RInvestRcordBean> list = new ArrayList<RInvestRcordBean>();
                            for (int i = 0; i < jArray.length(); i++) {
                                RInvestRcordBean record = gson.fromJson(
                                        jArray.get(i).toString(),
                                        RInvestRcordBean.class);
                                list.add(record);
                            }
                            mInvestList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    private void initView() {
        setHeader(true, getString(R.string.invest_record), null);
        // from is also passed to the adapter, so it can treat product and bond records
        // differently.
        mAdapter = new InvestRecordAdapter(getActivity(), mInvestList, from);
        getViewHolder().invest_listview.setAdapter(mAdapter);
    }
}
