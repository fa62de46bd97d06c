package com.rd.dljr.viewholder;

import android.webkit.WebView;
import android.widget.TextView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

public class Frag_notice_content extends AbstractViewHolder {
    @ViewInject(rid = R.id.noticecontent_tv_title)
    public TextView noticecontent_tv_title;
    @ViewInject(rid = R.id.noticecontent_tv_addtime)
    public TextView noticecontent_tv_addtime;
    @ViewInject(rid = R.id.noticecontent_web)
    public WebView noticecontent_web;

    @Override
    public final int getRId() {
        return R.layout.frag_notice_content;
    }
}
