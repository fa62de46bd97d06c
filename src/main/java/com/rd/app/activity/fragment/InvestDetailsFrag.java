/*
 * Builds the investment detail screen as a ViewPager with two tabs, InvestDetialsInvestContent and
 * InvestDetialsReturnContent. The tabs are titled from the invest_details_titles string array
 * through an indicator bound to the pager. The indicator is bound first and the adapter set
 * afterwards, then the first tab is selected. The two tab fragments are created once and handed
 * out by the adapter from listViews.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_product_list;

import java.util.ArrayList;
import java.util.List;

public class InvestDetailsFrag extends BasicFragment<Frag_product_list> {
    @ViewInject(R.id.actionbar_tv_title)
    private TextView tv_title;

    @ViewInject(R.id.list_vp_list)
    private ViewPager vp_list;

    /**
     * Order must match listViews: title 0 names the invest tab and title 1 the return tab.
     */
    private String[] mTitles;

    private List<Fragment> listViews;// Tab页面列表
    private MyAdapter mAdapter; // ViewPager的Adapter

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHeader(false, getString(R.string.bottom_tv_details), null);
        init();
    }

    private void init() {
        //初始化viewpager的indicator
        initIndicator();
//        初始化viewpager
        InitViewPager();
    }

    private void initIndicator() {
        // 标题
        mTitles = getResources().getStringArray(R.array.invest_details_titles);
        getViewHolder().indicator.setTitles(mTitles);
        // 绑定ViewPager
        getViewHolder().indicator.setViewPager(getViewHolder().list_vp_list);
    }

    /**
     * The same two fragment instances are kept for the adapter's whole life, so getItem returns a
     * held instance rather than building a new one.
     */
    private void InitViewPager() {
        listViews = new ArrayList<Fragment>();
        listViews.add(new InvestDetialsInvestContent());
        listViews.add(new InvestDetialsReturnContent());// 增加一个fragment

        //创建Adapter
        mAdapter = new MyAdapter(getChildFragmentManager());

        //给ViewPager设置adapter
        getViewHolder().list_vp_list.setAdapter(mAdapter);
        // 初始显示第一个fragment，这里位置设置为0
        getViewHolder().indicator.setCurrentItem(0);
    }

    // 自定义的Adapter
    private class MyAdapter extends FragmentStatePagerAdapter {
        /**
         * Given the child fragment manager, so the tab fragments belong to this fragment.
         */
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            return listViews.get(arg0);
        }

        @Override
        public int getCount() {
            return listViews.size();
        }
    }

    /**
     * Moves the pager to the tab index fixed at construction when its view is clicked.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            vp_list.setCurrentItem(index);
        }
    }


}
