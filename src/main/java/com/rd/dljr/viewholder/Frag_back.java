/*
 * Declares the view fields for the feedback screen: the action-bar and include_* block, an
 * EditText for the feedback content and a TextView for its count. Each field has @ViewInject with
 * an id from frag_back, the layout getRId returns. Nothing here links the count to the content, so
 * keeping it current is up to outside code.
 */
package com.rd.dljr.viewholder;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

/**
 * getRId is the only method; all behaviour for this screen lives in the code that uses these
 * fields.
 */
public class Frag_back extends AbstractViewHolder {


    @Override
    public final int getRId() {
        return R.layout.frag_back;
    }

    //标题
    @ViewInject(rid = R.id.actionbar_tv_title)
    public TextView actionbar_tv_title;
    //左部分
    @ViewInject(rid = R.id.actionbar_ll_left)
    public LinearLayout actionbar_ll_left;
    //右部分
    @ViewInject(rid = R.id.actionbar_ll_right)
    public LinearLayout actionbar_ll_right;
    //右部分
    @ViewInject(rid = R.id.actionbar_tv_right)
    public TextView actionbar_tv_right;
    //底部样式
    @ViewInject(rid = R.id.include_rl_bar)
    public RelativeLayout include_rl_bar;
    @ViewInject(rid = R.id.include_tv_cancel)
    public TextView include_tv_cancel;
    @ViewInject(rid = R.id.include_ll_top)
    public LinearLayout include_ll_top;
    @ViewInject(rid = R.id.include_iv_right)
    private ImageView include_iv_right;
    @ViewInject(rid = R.id.include_iv_left)
    public ImageView include_iv_left;
    @ViewInject(rid = R.id.include_tv_tab1)
    public TextView include_tv_tab1;
    @ViewInject(rid = R.id.include_tv_tab2)
    public TextView include_tv_tab2;
    //日历选择布局
    @ViewInject(rid = R.id.include_ll_record)
    public LinearLayout include_ll_record;
    /**
     * Only back_et_content and back_tv_num below are specific to this screen; the fields above
     * mirror those in the other holders.
     */
    @ViewInject(rid = R.id.include_iv_btn)
    public ImageView include_iv_btn;


    //中部布局
    //反馈内容
    @ViewInject(rid = R.id.back_et_content)
    public EditText back_et_content;
    //记录个数
    @ViewInject(rid = R.id.back_tv_num)
    public TextView back_tv_num;

}
