/*
 * Shows transfer records as three swipeable tabs under a title indicator bound to one ViewPager.
 * The three tab fragments are built once, kept in a list and served by a pager adapter in list
 * order. A page-change listener fetches data for tabs 1 and 2 the first time each is selected,
 * using two one-shot flags. The order in onActivityCreated matters because the indicator needs
 * mTitles before it is bound.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_my_record;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab fragments are child fragments of this fragment, so their lifetime follows this fragment.
 */
public class MyTransferRecordFrag extends BasicFragment<Frag_my_record> {
    /**
     * One title per tab, read from a string array resource; the order must match the fragments
     * list.
     */
    private String[] mTitles;
    /**
     * List order fixes the tab positions: 0 is mCanTranferTabContent, 1 is mTransferingTabContent
     * and 2 is mTransferedTab.
     */
    private List<Fragment> fragments;

    private MyAdapter mAdapter;

    /**
     * The listener calls callHttp on these same instances the adapter shows, so they must be the
     * objects put into fragments.
     */
    public CanTranferTabContent mCanTranferTabContent;
    public TransferingTabContent mTransferingTabContent;
    public TransferedTab mTransferedTab;

    /**
     * Set to false after the first selection of that tab and never reset here, so later visits do
     * not fetch again.
     */
    private boolean isPage1First = true;
    private boolean isPage2First = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHeader(true, getString(R.string.transfer_title), null);
        // Hides the title bar right after setHeader has filled it.
        getViewHolder().title_bar_rl.setVisibility(View.GONE);
        // Must run before initIndicator, which passes these titles to the indicator.
        mTitles = getActivity().getResources().getStringArray(R.array.my_transfer_titles);
        initIndicator();
        initViewPager();
    }

    private void initIndicator() {
        getViewHolder().indicator.setTitles(mTitles);
        getViewHolder().indicator.setViewPager(getViewHolder().bottom_viewpager);
        getViewHolder().indicator.setCurrentItem(0);
    }

    private void initViewPager() {

        fragments = new ArrayList<Fragment>();
        mCanTranferTabContent = new CanTranferTabContent();
        mTransferingTabContent = new TransferingTabContent();
        mTransferedTab = new TransferedTab();
        fragments.add(mCanTranferTabContent);
        fragments.add(mTransferingTabContent);
        fragments.add(mTransferedTab);
        // Uses the child fragment manager because the pages live inside this fragment.
        mAdapter = new MyAdapter(getChildFragmentManager(), fragments);
        getViewHolder().bottom_viewpager.setAdapter(mAdapter);
        // With three pages, a limit of 3 keeps both non-visible pages attached, so the state of a
        // tab survives switching away from it.
        getViewHolder().bottom_viewpager.setOffscreenPageLimit(3);
        getViewHolder().bottom_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int position) {
                // Load the other tabs lazily on their first visit
                if (position == 1) {
                    if (isPage1First) {
                        mTransferingTabContent.callHttp();
                        isPage1First = false;
                    }
                } else if (position == 2) {
                    if (isPage2First) {
                        mTransferedTab.callHttp();
                        isPage2First = false;
                    }
                }
            }
        });
    }

    /**
     * Returns the prebuilt instances instead of creating a new fragment on each getItem call.
     */
    private class MyAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments;

        public MyAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance every time the pager asks for a position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
