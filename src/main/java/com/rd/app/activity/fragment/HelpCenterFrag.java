/*
 * Lists three help topics. Tapping one opens a web page in WebViewMarkAct, with the page URL built
 * from the same questions path plus a topic nid, and the topic's title string.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.bean.s.SHelpBean;
import com.rd.app.net.NetUtils;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_help_center;
import com.rd.framework.activity.ActivityUtils;

public class HelpCenterFrag extends BasicFragment<Frag_help_center> {

    /**
     * Shared by all three listeners and replaced on each tap, so it only holds the nid of the
     * topic opened last.
     */
    private SHelpBean sBean;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHeader(true, getString(R.string.common_questions), null);
        bindEvent();
    }

    private void bindEvent() {
        // The three rows differ only in the nid passed to setWebUrl ("regtion", "charney",
        // "investment") and in the title string resource.
        this.viewHolder.help_register_item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sBean = new SHelpBean();
                sBean.setNid("regtion");
                // The URL comes from the relative path plus the bean's fields; the result and the
                // title travel to the web activity as the "url" and "title" extras.
                String url = NetUtils.setWebUrl("extra/questions.html", sBean);
                String title = getString(R.string.help_center_register);
                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                ActivityUtils.push(getActivity(), WebViewMarkAct.class, intent);
            }
        });
        this.viewHolder.help_recharge_item.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                sBean = new SHelpBean();
                sBean.setNid("charney");
                String url = NetUtils.setWebUrl("extra/questions.html", sBean);
                String title = getString(R.string.help_center_recharge);
                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                ActivityUtils.push(getActivity(), WebViewMarkAct.class, intent);
            }
        });
        this.viewHolder.help_invest_item.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                sBean = new SHelpBean();
                sBean.setNid("investment");
                String url = NetUtils.setWebUrl("extra/questions.html", sBean);
                String title = getString(R.string.help_center_invest);
                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                ActivityUtils.push(getActivity(), WebViewMarkAct.class, intent);
            }
        });
    }
}
