package com.rd.dljr.viewholder;

import android.widget.TextView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

public class Frag_msg_content extends AbstractViewHolder {
    @ViewInject(rid = R.id.msg_content_tv_content)
    public TextView msg_content_tv_content;
    @ViewInject(rid = R.id.msg_content_tv_time)
    public TextView msg_content_tv_time;

    @Override
    public final int getRId() {
        return R.layout.frag_msg_content;
    }
}
