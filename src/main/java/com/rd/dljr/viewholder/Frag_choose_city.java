package com.rd.dljr.viewholder;

import android.view.View;

import com.rd.app.customview.wheelView.WheelView;
import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

public class Frag_choose_city extends AbstractViewHolder {
    @ViewInject(rid = R.id.id_cancel)
    public View id_cancel;
    @ViewInject(rid = R.id.id_confirm)
    public View id_confirm;
    @ViewInject(rid = R.id.id_province)
    public WheelView id_province;
    @ViewInject(rid = R.id.id_city)
    public WheelView id_city;
    @ViewInject(rid = R.id.id_district)
    public WheelView id_district;

    @Override
    public final int getRId() {
        return R.layout.frag_choose_city;
    }
}
