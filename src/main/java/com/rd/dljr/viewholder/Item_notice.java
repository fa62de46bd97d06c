package com.rd.dljr.viewholder;

import android.widget.TextView;

import com.rd.app.bean.r.RNewsBean;
import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

public class Item_notice extends AbstractViewHolder {
    @Override
    public int getRId() {
        return R.layout.item_notice;
    }
    @ViewInject(rid = R.id.notice_tv_title)
    public TextView notice_tv_title;
    @ViewInject(rid = R.id.notice_tv_time)
    public TextView notice_tv_time;
    /**
     * rNewsBean must not be null. Title and add time go into the TextViews as given, with no
     * formatting.
     */
    public void setData(RNewsBean rNewsBean){
        notice_tv_title.setText(rNewsBean.getTitle());
        notice_tv_time.setText(rNewsBean.getAddtime());
    }
}
