/*
 * Shows the signed-in user's account tab: a pull-to-zoom scroll view holding a wave background, a
 * header, a content panel and a product panel that starts hidden. Each onResume, unless
 * MyApplication's isHome flag is set, and on pull-down, it fetches account/basic.html, caches the
 * result in SharedInfo and writes it into the three panels through setView. Tapping the header's
 * switch icon starts a rotation whose listener swaps the content and product panels with paired
 * animation sets, and openStatus records which one is showing. Bank card, recharge and withdraw
 * taps check the cached third-party statuses and fall back to confirmStatus, which refetches the
 * account and shows a hint dialog for the first check that fails.
 */
package com.rd.app.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rd.app.activity.AccountBalanceAct;
import com.rd.app.activity.AccountSafeAct;
import com.rd.app.activity.AddBankAct;
import com.rd.app.activity.BankAct;
import com.rd.app.activity.BindEmailAct;
import com.rd.app.activity.CollectionListAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.MyDiscountAct;
import com.rd.app.activity.MyMsgAct;
import com.rd.app.activity.MyTransferRecordAct;
import com.rd.app.activity.MyWalletAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.activity.RechargeAct;
import com.rd.app.activity.TradeRecordAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.activity.WithdrawAct;
import com.rd.app.bean.LocalNameBean;
import com.rd.app.bean.r.RAccountBean;
import com.rd.app.bean.r.RUserInfoBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.cfg.AppConfig;
import com.rd.app.custom.MyApplication;
import com.rd.app.custom.SharedInfo;
import com.rd.app.customview.AccountBottomTwoView;
import com.rd.app.customview.AccountProductView;
import com.rd.app.customview.AccountTopView;
import com.rd.app.customview.WaveView;
import com.rd.app.customview.three.PullToZoomScrollViewEx;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.net.QuickRequest;
import com.rd.app.net.RefreshListener;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.framework.activity.ActivityUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onActivityCreated runs after onCreateView, so llDetail has already been injected by the time
 * init uses it.
 */
@SuppressLint("InflateParams")
public class AccountFrag extends BaseFrag {

    /**
     * Host activity cast to MainTabAct; initHeight reads its window metrics and confirmStatus
     * builds hint dialogs through its dia field, so hosting this fragment in another activity
     * fails at the cast.
     */
    private MainTabAct mainAct;

    private Context context;

    /**
     * Built once in initAnimation; each show set is started together with the opposite panel's
     * hide set so the two panels swap places.
     */
    private AnimationSet productShowAnimSet, productHideAnimSet, contentShowAnimSet, contentHideAnimSet;


    @ViewInject(R.id.account_psl_detail)
    private PullToZoomScrollViewEx llDetail;//可折叠控件

    private AccountProductView productView;//产品View

    private AccountTopView accountView;//账户View

    private AccountBottomTwoView contentView;//账户内容

    private WaveView zoomView;//波浪动画

    /**
     * True while the product panel is the visible one; only
     * RotateAnimationListener.onAnimationStart changes it.
     */
    private boolean openStatus = false;

    /**
     * This is null until the first account response reaches setView. The click handlers below read
     * it, and while it is null they leave the checks to confirmStatus.
     */
    private RAccountBean accountBean;

    /**
     * Replaced every time a rotation starts, alternating between the left and right rotation
     * resources, so the next tap turns the icon back the other way.
     */
    private Animation operatingAnim;

    /**
     * Holds the hint dialog most recently built by confirmStatus; its confirm listeners dismiss
     * through this field, so a newer dialog replaces the reference.
     */
    private Dialog dialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainAct = (MainTabAct) activity;
        context = activity;
        // init must come first because bindEvent attaches listeners to the views that init
        // creates.
        init();
        bindEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_account, container, false);
        // Fills the @ViewInject field llDetail from the inflated layout; init depends on it being
        // set.
        ViewUtils.inject(this, v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 初始化View
     */
    private void init() {
        productView = new AccountProductView(context);
        // One LayoutParams object is shared by the product and content panels, both filling their
        // parent.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        productView.setLayoutParams(lp);
        // Hidden at start, which matches openStatus starting as false.
        productView.setVisibility(View.GONE);
        accountView = new AccountTopView(context);
        // Inflated with a null parent; the class-level SuppressLint covers this call.
        zoomView = (WaveView) LayoutInflater.from(context).inflate(R.layout.view_zoom_bg, null);
        contentView = new AccountBottomTwoView(context);
        contentView.setLayoutParams(lp);
        llDetail.setZoomView(zoomView);
        llDetail.setHeaderView(accountView);
        llDetail.setContentView(contentView);
        llDetail.setProductView(productView);
        // Header height and the animations are set only after all four parts are attached to
        // llDetail.
        initHeight();
        initAnimation();
    }

    /**
     * 按屏幕宽度设置头部高度（16:10）
     */
    private void initHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mainAct.getWindowManager().getDefaultDisplay().getMetrics(
                displayMetrics);
        int mScreenWidth = displayMetrics.widthPixels;
        // Height is width times 10/16; for example a 1080 px wide screen gives 1080 / 16.0 * 10 =
        // 675 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mScreenWidth, (int) (mScreenWidth / 16.0f * 10));
        llDetail.setHeaderLayoutParams(layoutParams);
    }

    /**
     * 设置View
     */
    private void setView(RAccountBean accountBean) {
        // Kept so the click handlers in bindEvent can check statuses and card count without
        // another request.
        this.accountBean = accountBean;
        List<String> topValue = new ArrayList<String>();
        // topValue is built in a fixed order: total, earned amount, today's earnings, avatar URL,
        // masked name, unread count.
        topValue.add(AppTools.scienceTurnNum(accountBean.getTotal()));
        // Earned amounts arrive as strings and are parsed with Double.valueOf, which throws for
        // null or non-numeric text.
        topValue.add(AppTools.scienceTurnNum(Double.valueOf(accountBean.getEarn_amount())));
        topValue.add(AppTools.scienceTurnNum(Double.valueOf(accountBean.getToday_earn_amount())));
        // The current time in milliseconds is appended, so the avatar URL differs on each call.
        topValue.add(AppConfig.URL_HOST + "imgurl.html?size=big&userId=" + SharedInfo.getInstance().getUserInfoBean().getUser_id() + "&" + new Date().getTime());
        // Stays empty when no local name is stored, so the header receives an empty name slot.
        String userName = "";
        LocalNameBean localNameBean = SharedInfo.getInstance().get(LocalNameBean.class, null);
        if (localNameBean != null && localNameBean.getLocalName() != null) {
            userName = localNameBean.getLocalName();
            // Keeps the first len/2 - len/4 characters and the characters from len/2 + len/4
            // onward, with "****" in between; for length 8 that is 4-2=2 leading and from index 6,
            // so the first two and last two characters remain, and for length 3 it is index 1
            // either way, keeping one leading and two trailing characters.
            userName = userName.substring(0, userName.length() / 2 - userName.length() / 4)
                    + "****"
                    + userName.substring(userName.length() / 2
                    + userName.length() / 4, userName.length());
        }
        topValue.add(userName);
        // The unread count is turned into a string by concatenation.
        topValue.add(accountBean.getUn_read_count() + "");
        accountView.setValueList(topValue);
        List<String> bottomValue = new ArrayList<String>();
        // The bottom panel gets the raw strings, not the scienceTurnNum-formatted values used in
        // the header.
        bottomValue.add(accountBean.getEarn_amount());
        bottomValue.add(accountBean.getToday_earn_amount());
        contentView.setValueList(bottomValue);
        List<String> productValue = new ArrayList<String>();
        // Product panel values are the investing amount and the collection value, both turned into
        // strings by concatenation.
        productValue.add(accountBean.getInvesting_amount() + "");
        productValue.add(accountBean.getCollection() + "");
        productView.setValueList(productValue);
    }

    /**
     * 登录账户主页，显示数据
     */
    private void requestAccount(final boolean isShow) {
        // Retry callback handed to QuickRequest; it reissues the same request with the same isShow
        // value.
        RefreshListener lis = new RefreshListener() {

            @Override
            public void refreshListener() {
                requestAccount(isShow);
            }
        };
        NetUtils.send("account/basic.html", new STokenBean(), RAccountBean.class, new QuickRequest<RAccountBean>(getActivity(), lis) {

            @Override
            protected void onDataBean(RAccountBean bean) {
                // The fresh bean is cached in SharedInfo before the views are updated.
                SharedInfo.getInstance().setAccountBean(bean);
                setView(bean);
            }
        });
    }

    /**
     * 绑定事件
     */
    private void bindEvent() {
        // The first tap rotates left; after that RotateAnimationListener swaps in the opposite
        // direction each time.
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotation_left);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setFillAfter(true);
        operatingAnim.setAnimationListener(new RotateAnimationListener());
        accountView.getIvSwitch().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If the current rotation has already started it is cleared, so startAnimation
                // below begins it again.
                if (accountView.getIvSwitch() != null && operatingAnim.hasStarted()) {
                    accountView.getIvSwitch().clearAnimation();
                }
                // Starting the rotation fires RotateAnimationListener.onAnimationStart, which does
                // the actual panel swap.
                accountView.getIvSwitch().startAnimation(operatingAnim);
            }
        });
        accountView.setRivHeadClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtils.push(getActivity(), AccountSafeAct.class);
            }
        });
        contentView.setTvAccountBlanceClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The bean is passed as-is, so before the first account response arrives this
                // extra is null.
                intent.putExtra("bean", accountBean);
                ActivityUtils.push(getActivity(), AccountBalanceAct.class, intent);
            }
        });
        contentView.setTvRedPacketClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtils.push(getActivity(), MyDiscountAct.class);
            }
        });
        contentView.setTvTradeListClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtils.push(mainAct, TradeRecordAct.class);
            }
        });
        contentView.setTvBankClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opening bank cards requires all three third-party statuses to equal 1. Otherwise,
                // or before the account has loaded, confirmStatus rechecks them against the server.
                if (accountBean != null && accountBean.getTpp_status() == 1 && accountBean.getTpp_moblie_status() == 1 && accountBean.getTpp_pwd_status() == 1) {
                    // With all three statuses at 1, a card count of zero sends the user to add a
                    // card rather than to the card list.
                    if (accountBean.getBank_count() == 0) {
                        ActivityUtils.push(getActivity(), AddBankAct.class);
                    } else {
                        ActivityUtils.push(getActivity(), BankAct.class);
                    }
                } else {
                    confirmStatus(1);
                }
            }
        });
        contentView.setBtnRechargeClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Recharge and withdraw check only tpp_status and card count here; the mobile and
                // pay password statuses are checked only in confirmStatus.
                if (accountBean != null && accountBean.getTpp_status() == 1 && accountBean.getBank_count() > 0) {
                    ActivityUtils.push(getActivity(), RechargeAct.class);
                } else {
                    confirmStatus(2);
                }
            }
        });
        contentView.setBtnWithdrawClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (accountBean != null && accountBean.getTpp_status() == 1 && accountBean.getBank_count() > 0) {
                    ActivityUtils.push(getActivity(), WithdrawAct.class);
                } else {
                    confirmStatus(3);
                }
            }
        });
        contentView.setTvWalletClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtils.push(getActivity(), MyWalletAct.class);
            }
        });
        contentView.setTvSetClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtils.push(getActivity(), AccountSafeAct.class);
            }
        });
        contentView.setTvTransferClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtils.push(getActivity(), MyTransferRecordAct.class);
            }
        });
        contentView.setTvColletionClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.push(getActivity(), CollectionListAct.class);
            }
        });
        llDetail.setPullDownToRefresh(new PullToZoomScrollViewEx.PullDownToRefresh() {

            @Override
            public void onPullDownToRefresh() {
                // Pull-down reuses the normal account request with isShow false, refreshing the
                // cached bean and all panels.
                requestAccount(false);
            }
        });

        accountView.setIvMsg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.push(getActivity(), MyMsgAct.class);
            }
        });
    }

    /**
     * Fetches the account again from the same endpoint, with no retry listener, and does not store
     * the result in accountBean or refresh the views. It checks tpp status, then mobile status,
     * then pay password status, and the first value not equal to 1 shows its hint dialog and ends
     * the check. type selects the destination once all three pass: 1 bank cards, 2 recharge, 3
     * withdraw.
     */
    private void confirmStatus(final int type) {
        NetUtils.send("account/basic.html", new STokenBean(), RAccountBean.class, new QuickRequest<RAccountBean>(getActivity()) {

            @Override
            protected void onDataBean(RAccountBean bean) {
                //tpp状态
                if (bean.getTpp_status() != 1) {
                    // Confirming opens OpenAccountAct and then dismisses the dialog.
                    dialog = mainAct.dia.getHintDialog(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtils.push(getActivity(), OpenAccountAct.class);
                            dialog.dismiss();
                        }
                    }, getString(R.string.account_safe_tv_realname_frist), true);
                    dialog.show();
                } else if (bean.getTpp_moblie_status() != 1) {//tpp手机状态
                    dialog = mainAct.dia.getHintDialog(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            // BindEmailAct is opened with the extra type set to "phone".
                            intent.putExtra("type", "phone");
                            ActivityUtils.push(getActivity(), BindEmailAct.class, intent);
                            dialog.dismiss();
                        }
                    }, getString(R.string.account_safe_tv_phone_five), true);
                    dialog.show();
                } else if (bean.getTpp_pwd_status() != 1) { //tpp支付密码
                    dialog = mainAct.dia.getHintDialog(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming asks user/updateTppPayPwd.html for a redirectUrl and
                            // opens it in WebViewMarkAct with request code 1; the dialog is
                            // dismissed right away, before that response arrives.
                            NetUtils.send("user/updateTppPayPwd.html", new RUserInfoBean(), new EasyRequset(getActivity(),true) {

                                @Override
                                protected void onData(JSONObject data) throws JSONException {
                                    String url = data.getString("redirectUrl");
                                    Intent intent = new Intent();
                                    intent.putExtra("title", getString(R.string.pwd_update_title));
                                    intent.putExtra("url", url);
                                    ActivityUtils.push(getActivity(), WebViewMarkAct.class, intent, 1);
                                }
                            });
                            dialog.dismiss();
                        }
                    }, getString(R.string.account_safe_tv_realname_third), true);
                    dialog.show();
                } else {
                    // Without a card, withdraw (type 3) shows a hint. Once all checks pass, type 1
                    // opens the card list, or AddBankAct when there is no card yet.
                    if (type == 3 && bean.getBank_count() == 0) {//提现时未添加银行卡
                        // Withdrawal with no card shows this hint, and confirming opens
                        // AddBankAct.
                        dialog = mainAct.dia.getHintDialog(getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityUtils.push(getActivity(), AddBankAct.class);
                                dialog.dismiss();
                            }
                        }, getString(R.string.account_safe_tv_realname_second), true);
                        dialog.show();
                    } else {
                        if (type == 1) {
                            // Bank cards go to AddBankAct when the count is zero, otherwise to
                            // BankAct.
                            ActivityUtils.push(getActivity(), bean.getBank_count() == 0 ? AddBankAct.class : BankAct.class);
                        } else if (type == 2) {
                            // Recharge has no card check here; for example, all statuses at 1 with
                            // bank_count 0 and type 2 still open RechargeAct, although the
                            // recharge click handler sent it here because of the zero count.
                            ActivityUtils.push(getActivity(), RechargeAct.class);
                        } else if (type == 3) {
                            ActivityUtils.push(getActivity(), WithdrawAct.class);
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化动画
     */
    private void initAnimation() {
        // The top panel slides in with the openanimtop resource while fading in; fill-after keeps
        // its final position.
        Animation openAnimTop = AnimationUtils.loadAnimation(context, R.anim.openanimtop);
        openAnimTop.setFillAfter(true);
        // One showAlpha instance is added to both show sets, and one hideAlpha instance to both
        // hide sets.
        AlphaAnimation showAlpha = new AlphaAnimation(0.1f, 1.0f);
        showAlpha.setDuration(600);
        productShowAnimSet = new AnimationSet(true);
        productShowAnimSet.addAnimation(openAnimTop);
        productShowAnimSet.addAnimation(showAlpha);
        Animation openAnimBottom = AnimationUtils.loadAnimation(context, R.anim.openanimbottom);
        openAnimBottom.setFillAfter(true);
        contentShowAnimSet = new AnimationSet(true);
        contentShowAnimSet.addAnimation(openAnimBottom);
        contentShowAnimSet.addAnimation(showAlpha);
        Animation closeAnimTop = AnimationUtils.loadAnimation(context, R.anim.closeanimtop);
        closeAnimTop.setFillAfter(true);
        AlphaAnimation hideAlpha = new AlphaAnimation(1.0f, 0.1f);
        productHideAnimSet = new AnimationSet(true);
        productHideAnimSet.addAnimation(hideAlpha);
        productHideAnimSet.addAnimation(closeAnimTop);
        Animation closeAnimBottom = AnimationUtils.loadAnimation(context, R.anim.closeanimbottom);
        closeAnimBottom.setFillAfter(true);
        contentHideAnimSet = new AnimationSet(true);
        contentHideAnimSet.addAnimation(hideAlpha);
        contentHideAnimSet.addAnimation(closeAnimBottom);
        // When content starts hiding, the product panel is made visible so it animates in at the
        // same time; content is set GONE only when its animation ends.
        contentHideAnimSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                productView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setVisibility(View.GONE);
            }
        });
        // Mirror of the listener above: content becomes visible as the product panel starts
        // hiding, and the product panel is set GONE at the end.
        productHideAnimSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                contentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                productView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 显示二级页面
     */
    private void showProduct() {
        // Both animations start together; the visibility changes come from contentHideAnimSet's
        // listener.
        productView.startAnimation(productShowAnimSet);
        contentView.startAnimation(contentHideAnimSet);
    }

    /**
     * 隐藏二级页面
     */
    private void hideProduct() {
        // Reverse swap; the visibility changes come from productHideAnimSet's listener.
        productView.startAnimation(productHideAnimSet);
        contentView.startAnimation(contentShowAnimSet);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The account is refreshed on every resume unless MyApplication's isHome flag is true.
        if (!MyApplication.getInstance().isHome) {
            requestAccount(true);
        }
    }


    /**
     * Swaps the panels when the rotation starts, not when it ends, so the panels animate while the
     * icon turns. It then replaces operatingAnim with the opposite rotation and attaches a new
     * listener, so the next tap reverses both the icon and the panels.
     */
    class RotateAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (openStatus) {
                // Product panel is showing, so it is hidden and the next rotation loaded is the
                // left one.
                hideProduct();
                openStatus = false;
                operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotation_left);
            } else {
                // Content panel is showing, so the product panel is shown and the next rotation
                // loaded is the right one.
                showProduct();
                openStatus = true;
                operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotation_right);
            }
            // The new animation gets the same linear interpolator, fill-after and listener setup
            // as in bindEvent, so every later tap behaves like the first.
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            operatingAnim.setFillAfter(true);
            operatingAnim.setAnimationListener(new RotateAnimationListener());
        }
    }

}
