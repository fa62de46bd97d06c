/*
 * Paged list of flow investment items with pull down to reload and pull up for more, ten per page.
 * requestHttp posts a page number, maps flow_list to RInvestBean objects and appends them to
 * mData, which the adapter shares. The page field holds the last requested page and is stepped
 * back on failure. Tapping a row opens FlowDetailAct with that item's uuid.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.ProductListAdapter;
import com.rd.app.activity.FlowDetailAct;
import com.rd.app.bean.r.RInvestBean;
import com.rd.app.bean.s.SInvestList;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.dljr.viewholder.Include_pull_listview;
import com.rd.framework.activity.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品列表Fragment流转标
 */
public class ProductFlowListTabContent extends BasicFragment<Include_pull_listview> {

    /**
     * The adapter holds this same list, so every change is followed by notifyDataSetChanged.
     */
    private List<RInvestBean> mData = new ArrayList<RInvestBean>();
    private ProductListAdapter mAdapter;
    /**
     * One-based number of the page last requested; the listeners change it and the callbacks read
     * it.
     */
    private int page = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        requestHttp(page);
    }

    /**
     * httppage is only sent in the request; the callbacks read the page field as it stands when
     * the response arrives.
     */
    private void requestHttp(final int httppage) {
        SInvestList requestBean = new SInvestList();
        requestBean.setPage(httppage);
        // Page size is fixed at 10 items.
        requestBean.setPagesize(10);
        NetUtils.send("invest/flowList.html", requestBean, new EasyRequset(getActivity(), getViewHolder().pl_listview) {
            @Override
            protected void onData(JSONObject data) throws JSONException {
                JSONArray jsonArray = data.getJSONArray("flow_list");
                Gson gson = new Gson();
                // Items are parsed into a temporary list first and appended only after any
                // clearing.
                List<RInvestBean> arrayList = new ArrayList<RInvestBean>();
                // optInt returns 0 when the reply has no page value, so this clear happens only if
                // the server reports page 1.
                if (data.optInt("page") == 1) {
                    mData.clear();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    RInvestBean bean = gson.fromJson(jsonArray.get(i).toString(), RInvestBean.class);
                    arrayList.add(bean);
                }

                // A second clear based on the field: after a pull down sets page to 1, the reply
                // replaces the list even if the server omits its page value.
                if (page == 1) {
                    mData.clear();
                }
                // Appended after any clear, so a page-1 reply replaces the list and later pages
                // extend it.
                mData.addAll(arrayList);

                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed() {
                // The next pull up asks for the failed page again.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /*
     * 初始化数据
     */
    private void initView() {
        mAdapter = new ProductListAdapter(getActivity(), mData);
        getViewHolder().pl_listview.setAdapter(mAdapter);
        // BOTH turns on pull down and pull up.
        getViewHolder().pl_listview.setMode(PullToRefreshBase.Mode.BOTH);
        getViewHolder().pl_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes the reply replace the list.
                page = 1;
                requestHttp(page);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request; a failure sets it back, so the next pull up asks
                // for the same page.
                page++;
                requestHttp(page);
            }
        });
        getViewHolder().pl_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // List view positions are one ahead of mData indices, so position 1 maps to index
                // 0.
                intent.putExtra("uuid", mData.get(position - 1).getUuid());
                ActivityUtils.push(getActivity(), FlowDetailAct.class, intent);
            }
        });
    }

}
