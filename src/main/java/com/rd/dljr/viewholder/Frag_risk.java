/*
 * Names only the frag_risk layout; with no injected fields, no views are reachable through this
 * holder.
 */
package com.rd.dljr.viewholder;

import com.rd.dljr.R;
import com.rd.framework.viewholder.AbstractViewHolder;

@SuppressWarnings("NewApi")
public class Frag_risk extends AbstractViewHolder {

    @Override
    public final int getRId() {
        return R.layout.frag_risk;
    }

}
