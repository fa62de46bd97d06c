/*
 * Notice or help detail page that reads id and nid from the host activity's intent. It picks the
 * header and whether to show the add time from nid, requests the detail, then fills the title, the
 * optional time and the HTML body in a WebView. isNotice is set before the request, and setData
 * reads it when the response arrives.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.rd.app.bean.r.RNoticeBean;
import com.rd.app.bean.s.SNoticeBean;
import com.rd.app.net.NetUtils;
import com.rd.app.net.QuickRequest;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_notice_content;

/**
 * 功能描述：条款 通知 详情页 任何介绍
 */

public class NoticeContentFrag extends BasicFragment<Frag_notice_content> {
    private boolean isNotice = true;

    public NoticeContentFrag() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing extra gives null, which is passed to the request unchanged.
        String id = getActivity().getIntent().getStringExtra("id");
        String nid = getActivity().getIntent().getStringExtra("nid");
        // Only the exact value "notice" selects the notice mode; null or any other nid gives the
        // help header with the time hidden.
        if ("notice".equals(nid)) {
            isNotice = true;
            setHeader(true, getString(R.string.more_news_detail), null);
        } else {
            isNotice = false;
            setHeader(true, getString(R.string.more_help), null);
        }
        httpNoticeDetail(id, nid);
    }

    // 通知 条款详情网络请求
    private void httpNoticeDetail(String id, String nid) {
        SNoticeBean sBean = new SNoticeBean();
        sBean.setId(id);
        sBean.setNid(nid);
        // The response is mapped to RNoticeBean and handed to setData.
        NetUtils.send("extra/noticeDetail.html", sBean, RNoticeBean.class, new QuickRequest<RNoticeBean>() {
            @Override
            protected void onDataBean(RNoticeBean rBean) {
                setData(rBean);
            }
        });
    }

    protected void setData(RNoticeBean vo) {
        // 标题
        getViewHolder().noticecontent_tv_title.setText(vo.getTitle());
        // 时间
        if (isNotice) {
            getViewHolder().noticecontent_tv_addtime.setVisibility(View.VISIBLE);
            getViewHolder().noticecontent_tv_addtime.setText(vo.getAdd_time());
        } else {
            getViewHolder().noticecontent_tv_addtime.setVisibility(View.GONE);
        }

        // WebView
        @SuppressWarnings("unused")
        WebSettings settings = viewHolder.noticecontent_web.getSettings();
        // A null base URL means the content is shown as HTML text in UTF-8, with no base for
        // relative URLs to resolve against.
        getViewHolder().noticecontent_web.loadDataWithBaseURL(null, vo.getContent(), "text/html", "utf-8", null);

    }

}
