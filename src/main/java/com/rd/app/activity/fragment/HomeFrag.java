/*
 * Runs the home screen from one index.html request (nid "app_banner"). The reply fills a banner
 * carousel from banner_list, and its top-level fields fill a featured product card. The buy button
 * does nothing until a product with a non-zero id has loaded. Once one has, it opens
 * ProductDetailAct when logged in and a login hint dialog otherwise. Pulling the scroll view
 * repeats the request. The carousel turns only between onResume and onPause, and its height is
 * half the screen width.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.rd.app.activity.LoginAct;
import com.rd.app.activity.ProductDetailAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.bean.r.RBanerBean;
import com.rd.app.bean.r.RProductBean;
import com.rd.app.bean.s.SBannerBean;
import com.rd.app.custom.MyApplication;
import com.rd.app.customview.three.convenientbanner.CBViewHolderCreator;
import com.rd.app.customview.three.convenientbanner.NetworkImageHolderView;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_home;
import com.rd.framework.activity.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFrag extends BasicFragment<Frag_home> {
    /**
     * Kept in a field so the dialog's own button listener can dismiss it.
     */
    private Dialog dialog;
    /**
     * Replaced by a new list on each reply; banner click handlers index into it by position.
     */
    private List<RBanerBean> beans;
    /**
     * The same instance is passed to setPages on every reply, so it is cleared and refilled rather
     * than replaced.
     */
    private List<RBanerBean> networkImages = new ArrayList<RBanerBean>();
    /**
     * Latest featured product; it stays null until a reply parses, which the buy button checks.
     */
    RProductBean bean;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestIndex();
        bindEvent();

        //按屏幕宽度计算轮播图的高度
        WindowManager wm = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);

        // 屏幕宽度
        int mWinwidth = wm.getDefaultDisplay().getWidth();
        System.out.println("mWinwidth"+mWinwidth);
        // Height is half the width: a 1080-pixel-wide screen gets a 540-pixel-tall carousel.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mWinwidth/2);
        viewHolder.top_viewpager.setLayoutParams(params);
    }

    private void bindEvent() {
        viewHolder.home_product_btn_buy
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Ignores taps before a product has loaded or when the reply carried id 0.
                        if (bean == null || bean.getId() == 0)
                            return;
                        if (MyApplication.getInstance().isLoggedIn) {
                            Intent intent = new Intent();
                            intent.putExtra("id", bean.getId());
                            intent.putExtra("uuid", bean.getUuid());
                            ActivityUtils.push(getActivity(),
                                    ProductDetailAct.class, intent);
                        } else {
                            // A new hint dialog is built on each tap while logged out; its button
                            // opens the login screen and closes the dialog.
                            dialog = new GetDialog().getHintDialog(
                                    getActivity(), new View.OnClickListener() {

                                        @Override
                                        public void onClick(View arg0) {
                                            // 登陆
                                            ActivityUtils.push(getActivity(),
                                                    LoginAct.class);
                                            dialog.dismiss();
                                        }
                                    }, getString(R.string.login_frist1), true);
                            dialog.show();
                        }

                    }
                });

        viewHolder.scrollView1
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        // A refresh repeats the full request, so banners and product card are both
                        // rebuilt.
                        requestIndex();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turning starts again with 8000 as its interval each time the fragment resumes, and
        // onPause stops it.
        viewHolder.top_viewpager.startTurning(8000);
    }

    @Override
    public void onPause() {
        super.onPause();
        viewHolder.top_viewpager.stopTurning();
    }

    private void requestIndex() {
        SBannerBean sBean = new SBannerBean();
        sBean.setNid("app_banner");
        NetUtils.send("index.html", sBean, new EasyRequset(getActivity(),
                viewHolder.scrollView1) {

            @Override
            protected void onData(JSONObject data) throws JSONException {
                Gson gson = new Gson();
                JSONArray array = data.getJSONArray("banner_list");
                // A fresh list per reply, so handlers from this reply read this reply's banners.
                beans = new ArrayList<RBanerBean>();
                for (int i = 0; i < array.length(); i++) {
                    RBanerBean bean = gson.fromJson(
                            array.getString(i), RBanerBean.class);
                    beans.add(bean);

                }
                // 清除原来的数据
                networkImages.clear();
                // 添加新的数据
                networkImages.addAll(beans);
                // The pages and indicator drawables are set again on every reply, with
                // networkImages as the data.
                viewHolder.top_viewpager
                        .setPages(
                                new CBViewHolderCreator<NetworkImageHolderView>() {
                                    @Override
                                    public NetworkImageHolderView createHolder() {
                                        return new NetworkImageHolderView() {
                                            @Override
                                            public void itemClick(int position) {
                                                String introduction = beans
                                                        .get(position)
                                                        .getIntroduction();
                                                // A banner opens a web view only when its
                                                // introduction is non-empty and contains a slash:
                                                // "a/b" opens, while "promo" or null does nothing.
                                                if (introduction != null
                                                        && !"".equals(introduction)
                                                        && introduction
                                                        .indexOf("/") > -1) {
                                                    Intent intent = new Intent(
                                                            getActivity(),
                                                            WebViewMarkAct.class);
                                                    intent.putExtra("url",
                                                            introduction);
                                                    // The web view receives an empty title.
                                                    intent.putExtra("title", "");
                                                    HomeFrag.this
                                                            .startActivity(
                                                                    intent);
                                                }

                                            }
                                        };
                                    }
                                }, networkImages
                        ).setPageIndicator(new int[]{
                                R.drawable.ic_page_indicator,
                                R.drawable.ic_page_indicator_focused});

                // The product is parsed from the whole reply object, so its fields sit at top
                // level beside banner_list.
                bean = gson.fromJson(data.toString(), RProductBean.class);
                // Returning here leaves the product card with its previous text, although the
                // banners above have already been replaced.
                if (bean == null || bean.getId() == 0)
                    return;
                viewHolder.home_product_tv_name.setText(bean.getName());
                viewHolder.home_product_tv_per.setText(AppTools.scienceTurnNum(bean.getApr()));
                // Below 10000 the amount is shown in the yuan format as is, for example 5000. From
                // 10000 up it is divided by 10000 for the wanyuan format, so 20000 shows as 2.
                if (bean.getLowest_account() < 10000) {
                    viewHolder.home_product_tv_left.setText(getString(
                            R.string.invest_unit_yuan, bean.getLowest_account()));
                } else {
                    viewHolder.home_product_tv_left.setText(getString(
                            R.string.invest_unit_wanyuan,
                            bean.getLowest_account() / 10000));
                }
                String limit = bean.getTime_limit();
                // is_day equal to 1 appends the day unit; any other value appends the month unit.
                if (bean.getIs_day() == 1) {
                    limit = getString(R.string.qpp_limit)
                            + limit
                            + getString(R.string.app_day);
                } else {
                    limit = getString(R.string.qpp_limit)
                            + limit
                            + getString(R.string.app_month);
                }
                viewHolder.home_product_tv_center
                        .setText(limit);
                // The raised share is formatted with scienceTurnNum, then wrapped in the two
                // surrounding strings.
                viewHolder.home_product_tv_right
                        .setText(getString(R.string.home_invest_raise)
                                + AppTools.scienceTurnNum(bean.getScales()) + getString(R.string.home_invest_per));
            }
        });
    }

}
