package com.rd.dljr.viewholder;

import android.view.View;
import android.widget.TextView;

import com.rd.app.bean.VItemBean;
import com.rd.app.custom.MyApplication;
import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

public class Item_more extends AbstractViewHolder {
    @ViewInject(rid = R.id.moreitem_tv_title)
    public TextView moreitem_tv_title;
    @ViewInject(rid = R.id.moreitem_tv_hint)
    public TextView moreitem_tv_hint;

    @ViewInject(rid = R.id.moreitem_bomline)
    public View moreitem_bomline;
    @ViewInject(rid = R.id.moreitem_bompad)
    public View moreitem_bompad;
    @ViewInject(rid = R.id.moreitem_bompadline)
    public View moreitem_bompadline;

    @ViewInject(rid = R.id.moreitem_topline)
    public View moreitem_topline;
    @ViewInject(rid = R.id.moreitem_topad)
    public View moreitem_topad;

    @Override
    public int getRId() {
        return R.layout.item_more;
    }
    /**
     * vItemBean must not be null, since every getter is called on it. The top and bottom setters
     * touch separate views, so their order does not matter.
     */
    public void setData(VItemBean vItemBean){
        setTextDraw(vItemBean.getDrawImageId());
        setTitle(vItemBean.getTitle());
        setBottom(vItemBean.isBottom());
        setTop(vItemBean.isTop());
        setRightText(vItemBean.getRightText(),vItemBean.isArrow());
    }
    /**
     * -1 means "no icon". With -1 the title's existing compound drawables are left as they were,
     * not cleared.
     */
    public void setTextDraw(int drawableId){
        if (drawableId!=-1){
            moreitem_tv_title.setCompoundDrawablesWithIntrinsicBounds(MyApplication.getInstance().getResources().getDrawable(drawableId), null, null, null);
        }
    }

    public void setTitle(String text){
        moreitem_tv_title.setText(text);
    }

    public void setTop(boolean top){
        if (top){
            moreitem_topad.setVisibility(View.VISIBLE);
            moreitem_topline.setVisibility(View.VISIBLE);
        }else{
            moreitem_topad.setVisibility(View.GONE);
            moreitem_topline.setVisibility(View.GONE);
        }
    }
    /**
     * Exactly one of bomline and bompadline is visible at a time, and bompad follows bomline.
     */
    public void setBottom(boolean bottom){
        if (bottom){
            moreitem_bomline.setVisibility(View.VISIBLE);
            moreitem_bompad.setVisibility(View.VISIBLE);
            moreitem_bompadline.setVisibility(View.GONE);
        }else{
            moreitem_bomline.setVisibility(View.GONE);
            moreitem_bompad.setVisibility(View.GONE);
            moreitem_bompadline.setVisibility(View.VISIBLE);
        }
    }
    /**
     * A null text changes neither the hint text nor its drawables, and showArrow is ignored.
     * Otherwise showArrow puts arrow_right at the end, and false clears all four drawables.
     */
    public void setRightText(String text,boolean showArrow){
        if (text!=null){
            moreitem_tv_hint.setText(text);
            if(showArrow){
                moreitem_tv_hint.setCompoundDrawablesWithIntrinsicBounds(null, null, MyApplication.getInstance().getResources().getDrawable(R.drawable.arrow_right), null);
            }else{
                moreitem_tv_hint.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

    }
}
