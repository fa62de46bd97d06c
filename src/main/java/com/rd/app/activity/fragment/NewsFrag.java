/*
 * Paged list of notices with pull down to reload and pull up for more. httpNews posts the page
 * number and parses notice_list with Gson into RNewsBean objects. Those objects go into a list the
 * adapter shares, and the adapter is then refreshed. The page field holds the last requested page;
 * the callbacks step it back when a later page comes back empty or fails. Tapping a row opens
 * NoticeContentAct with the row's id and nid "notice".
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.NewsAdapter;
import com.rd.app.activity.NoticeContentAct;
import com.rd.app.bean.r.RNewsBean;
import com.rd.app.bean.s.SNoticeListBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_news;
import com.rd.framework.activity.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notice通知(消息)
 */
public class NewsFrag extends BasicFragment<Frag_news> {

    /**
     * The adapter holds this same list, so every change must be followed by notifyDataSetChanged.
     */
    private List<RNewsBean> list = new ArrayList<RNewsBean>();
    private BaseAdapter adapter;
    /**
     * One-based number of the page last requested.
     */
    private int page = 1;

    public NewsFrag() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHeader(true, getString(R.string.more_news), null);
        // BOTH turns on pull down and pull up.
        getViewHolder().pl_nodivider_listview.setMode(PullToRefreshBase.Mode.BOTH);
        // Created before bindEvent, which installs it on the list view.
        adapter = new NewsAdapter(list);
        bindEvent();
        // Initial load of page 1.
        httpNews(page);
    }

    private void bindEvent() {
        getViewHolder().pl_nodivider_listview.setAdapter(adapter);
        getViewHolder().pl_nodivider_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes the response clear the list before adding rows.
                page = 1;
                httpNews(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request and stepped back in httpNews if the page is empty
                // or fails. For example, at page 3 a pull up asks for 4; an empty reply sets page
                // back to 3.
                page++;
                httpNews(page);
            }
        });
        getViewHolder().pl_nodivider_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // List view positions are one ahead of list indices, so position 1 maps to list
                // index 0.
                intent.putExtra("id", list.get(position - 1).getId());
                // 公告通知
                intent.putExtra("nid", "notice");
                ActivityUtils.push(getActivity(), NoticeContentAct.class, intent);

            }
        });
    }

    /**
     * 通知
     */
    private void httpNews(final int page) {
        SNoticeListBean sBean = new SNoticeListBean();
        // 公告通知
        sBean.setNid("notice");
        sBean.setPage(page);
        NetUtils.send("extra/noticeList.html", sBean, new EasyRequset(getActivity(), getViewHolder().pl_nodivider_listview) {

            @Override
            protected void onData(JSONObject data) throws JSONException {
                JSONArray jsonArray = data.getJSONArray("notice_list");
                // This checks the page captured by this request, not the field. A page-1 response
                // replaces the list and any later page appends to it; an empty later page is asked
                // for again by the next pull up.
                if (page == 1) {
                    list.clear();
                } else if (jsonArray.length() == 0) {
                    NewsFrag.this.page = page - 1;
                }
                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each array element is taken as a JSON string and mapped by Gson.
                    RNewsBean bean = gson.fromJson(jsonArray.getString(i), RNewsBean.class);
                    list.add(bean);
                }
                // Runs once after all rows of the page are added.
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed() {
                // The next pull up asks for the failed page again.
                if (page > 1) {
                    NewsFrag.this.page = page - 1;
                }
            }
        });
    }
}
