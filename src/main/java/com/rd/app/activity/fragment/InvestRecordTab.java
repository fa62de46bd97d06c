/*
 * Tab that loads, once, the first page of investment records for one item and shows them in a pull
 * list. onActivityCreated takes the item id from the host activity's Intent, attaches the adapter
 * and sends one request to invest/tenderList.html. The callback appends the parsed "tender_list"
 * entries to the list shown by the adapter.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;

import com.google.gson.Gson;
import com.rd.act.adapter.InvestRecordAdapter;
import com.rd.app.bean.r.RInvestRcordBean;
import com.rd.app.bean.s.SInvestRecordBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.dljr.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestRecordTab extends BasicFragment<Include_pull_listview> {

    private InvestRecordAdapter mAdapter;
    private List<RInvestRcordBean> mInvestList = new ArrayList<RInvestRcordBean>();

    private int id;


    /**
     * Stores id under the "id" key in the fragment's arguments bundle.
     */
    public static InvestRecordTab newInstance(int id) {
        InvestRecordTab rTab = new InvestRecordTab();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        rTab.setArguments(bundle);
        return rTab;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        id = getActivity().getIntent().getIntExtra("id", 0);
        // Mode 0 matches the product-record mode used by InvestRecordFrag.
        mAdapter = new InvestRecordAdapter(getActivity(), mInvestList, 0);
        getViewHolder().pl_listview.setAdapter(mAdapter);
        callHttp();
    }

    private void callHttp() {
        SInvestRecordBean requestBean = new SInvestRecordBean();
        requestBean.setId(id);
        // Always page 1; this tab has no paging.
        requestBean.setPage(1);
        NetUtils.send("invest/tenderList.html", requestBean,
                new EasyRequset(getActivity()) {
                    @Override
                    protected void onData(JSONObject json)
                            throws JSONException {
                        Gson gson = new Gson();
                        JSONArray jArray = json.getJSONArray("tender_list");
                        List<RInvestRcordBean> list = new ArrayList<RInvestRcordBean>();
                        for (int i = 0; i < jArray.length(); i++) {
                            RInvestRcordBean record = gson.fromJson(
                                    jArray.get(i).toString(),
                                    RInvestRcordBean.class);
                            list.add(record);
                        }
                        // Rows are appended without a clear, so each call to callHttp adds another
                        // copy of page 1.
                        mInvestList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }
}
