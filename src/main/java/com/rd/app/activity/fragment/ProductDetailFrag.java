package com.rd.app.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.gson.Gson;
import com.rd.app.activity.BindEmailAct;
import com.rd.app.activity.BuyAct;
import com.rd.app.activity.InvestRecordAct;
import com.rd.app.activity.KnowProjectAct;
import com.rd.app.activity.LoginAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.activity.SecurityAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.bean.r.RAccountBean;
import com.rd.app.bean.r.RProductDetailBean;
import com.rd.app.bean.r.RUserInfoBean;
import com.rd.app.bean.s.SProductDetailBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.custom.MyApplication;
import com.rd.app.custom.SharedInfo;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.net.QuickRequest;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Product_detail;
import com.rd.framework.activity.ActivityUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type argument fixes the type of viewHolder, whose header_view, invest_btn, text rows and
 * item rows are filled and wired by the methods below.
 */
public class ProductDetailFrag extends BasicFragment<Product_detail> {
    /**
     * Read from the intent's "id" extra, 0 if absent. It is sent with the detail request and
     * passed unchanged to InvestRecordAct and KnowProjectAct.
     */
    private int id;

    /**
     * Read from the intent's "uuid" extra and used only in the detail request. Later screens get
     * the uuid from detailBean instead.
     */
    private long uuid;

    /**
     * Shared by every hint dialog. Each dialog's button listener dismisses whatever this field
     * holds when it is clicked, which is the dialog most recently assigned before show().
     */
    private Dialog dialog;

    /**
     * Replaced on each successful detail response, so a reload after buying changes what later
     * clicks send to BuyAct, the calculator and KnowProjectAct.
     */
    private RProductDetailBean detailBean;

    /**
     * Holds the return-calculator dialog built from the current detailBean each time the
     * calculator icon is tapped.
     */
    private Dialog calculateDialog;

    /**
     * 购买页面的请求码
     */
    private static int REQUEST_BUY_CODE = 100;

    /**
     * Seconds left until put_start_time, counted by the server's clocks. callHttp writes it, the
     * Timer thread decrements it, and countdownHandler reads it on the thread it is bound to.
     */
    private long leaveTime = 0;
    /**
     * Created by runTime for each countdown. It is cancelled when the countdown reaches zero in
     * setLeaveTime and when the fragment is destroyed.
     */
    Timer timer = null;
    private boolean isTimerRun = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHeader(true, getString(R.string.invest_title), null);
        // Both extras must be read before callHttp, because the request is built from these
        // fields.
        id = getActivity().getIntent().getIntExtra("id", 0);
        uuid = getActivity().getIntent().getLongExtra("uuid", 0);
        callHttp();
        // The listeners are registered before any response arrives. They only read detailBean when
        // tapped, so the taps depend on the first response having been handled.
        setListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewHolder.header_view.dismiss();
        // The countdown stops with the page, and a tick already queued is dropped.
        if (timer != null) {
            timer.cancel();
        }
        countdownHandler.removeCallbacksAndMessages(null);
    }

    private void setListener() {
        // Three outcomes are possible: a toast if the product is closed to this user, an account
        // check if logged in, or a login prompt otherwise.
        viewHolder.invest_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_invest is checked before login, so a logged-out user on such a product gets
                // the toast, not the login prompt.
                if (detailBean.getIs_invest() == 0) {
                    AppTools.toast(getString(R.string.invest_not_buy_self));
                } else if (MyApplication.getInstance().isLoggedIn) {
                    STokenBean tokenBean = new STokenBean();
                    // The button is no longer clickable while the account request is pending, so
                    // further taps are ignored. The same view is handed to QuickRequest.
                    viewHolder.invest_btn.setClickable(false);
                    NetUtils.send("account/basic.html", tokenBean, RAccountBean.class,
                            new QuickRequest<RAccountBean>(getActivity(), viewHolder.invest_btn) {
                                @Override
                                protected void onDataBean(RAccountBean data) {
                                    // The three account flags are checked in a fixed order:
                                    // tpp_status, then tpp_moblie_status, then tpp_pwd_status. The
                                    // first one that is not 1 shows its dialog and ends the check.
                                    // For example, tpp_status 1 with tpp_moblie_status 0 shows the
                                    // phone-binding prompt, and the password flag is never looked
                                    // at. Only when all three are 1 is BuyAct opened.
                                    if (data.getTpp_status() != 1) {
                                        // 从未进行过实名
                                        dialog = dia.getHintDialog(getActivity(), new OnClickListener() {
                                            @Override
                                            public void onClick(View arg0) {
                                                ActivityUtils.push(getActivity(), OpenAccountAct.class);
                                                dialog.dismiss();
                                            }
                                        }, getString(R.string.account_safe_tv_realname_frist), true);
                                        dialog.show();
                                    } else {
                                        if (data.getTpp_moblie_status() != 1) {
                                            dialog = dia.getHintDialog(getActivity(), new OnClickListener() {
                                                @Override
                                                public void onClick(View arg0) {
                                                    Intent intent = new Intent();
                                                    // The "phone" type tells BindEmailAct which kind of
                                                    // binding to perform.
                                                    intent.putExtra("type", "phone");
                                                    ActivityUtils.push(getActivity(), BindEmailAct.class, intent);
                                                    dialog.dismiss();
                                                }
                                            }, getString(R.string.account_safe_tv_phone_five), true);
                                            dialog.show();
                                        } else {
                                            if (data.getTpp_pwd_status() != 1) {
                                                // 从未设置支付密码
                                                dialog = dia.getHintDialog(getActivity(), new OnClickListener() {
                                                    @Override
                                                    public void onClick(View arg0) {
                                                        // The payment-password page is not built locally.
                                                        // The server returns a redirectUrl, which
                                                        // WebViewMarkAct loads.
                                                        NetUtils.send("user/updateTppPayPwd.html", new RUserInfoBean(), new EasyRequset(getActivity(), true) {
                                                            @Override
                                                            protected void onData(JSONObject j) throws JSONException {
                                                                String url = j.getString("redirectUrl");
                                                                Intent intent = new Intent();
                                                                intent.putExtra("title", getString(R.string.pwd_update_title));
                                                                intent.putExtra("url", url);
                                                                // Request code 1 does not match REQUEST_BUY_CODE, so
                                                                // returning from the password page does not reload
                                                                // the details.
                                                                ActivityUtils.push(getActivity(), WebViewMarkAct.class, intent, 1);
                                                            }
                                                        });
                                                        // The dialog closes as soon as the request is sent,
                                                        // without waiting for its reply.
                                                        dialog.dismiss();
                                                    }
                                                }, getString(R.string.account_safe_tv_realname_third), true);
                                                dialog.show();
                                            } else {
                                                // Every value BuyAct receives comes from detailBean,
                                                // the last server response, not from this fragment's
                                                // intent extras.
                                                Intent intent = new Intent();
                                                intent.putExtra("id", detailBean.getId());
                                                intent.putExtra("uuid", detailBean.getUuid());
                                                intent.putExtra("type", detailBean.getStyle());
                                                intent.putExtra("apr", detailBean.getApr());
                                                intent.putExtra("time", detailBean.getTime_limit());
                                                intent.putExtra("is_day", detailBean.getIs_day());
                                                intent.putExtra("projectType", detailBean.getProjectType());
                                                intent.putExtra("copy_account", detailBean.getCopy_account());
                                                intent.putExtra("category", detailBean.getCategory());
                                                // Started for a result, so that a RESULT_OK return
                                                // refreshes the progress, the remaining amount and
                                                // the button state.
                                                ActivityUtils.push(getActivity(), BuyAct.class, intent, REQUEST_BUY_CODE);
                                            }
                                        }
                                    }
                                }
                            });
                } else {
                    // The logged-out path builds its own GetDialog and sends the user to LoginAct.
                    // Nothing reloads this page after login.
                    GetDialog dia = new GetDialog();
                    dialog = dia.getHintDialog(getActivity(), new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            ActivityUtils.push(getActivity(), LoginAct.class);
                            dialog.dismiss();
                        }
                    }, getString(R.string.login_frist1), true);
                    dialog.show();
                }
            }
        });
        viewHolder.calculator_iv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // is_day 1 means time_limit counts days; any other value is treated as months,
                // matching the unit chosen in callHttp.
                boolean isDay = detailBean.getIs_day() == 1;
                GetDialog dia = new GetDialog();
                // The calculator gets the rate, term and repayment style from the loaded product,
                // so it reflects the latest response.
                calculateDialog = dia.getCalculateDialog(getActivity(), detailBean.getApr(), detailBean.getTime_limit(), detailBean.getStyle(), isDay);
                calculateDialog.show();
            }
        });
        viewHolder.invest_record_item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // This row passes the intent's id, while the project row below also passes the
                // uuid and the content from detailBean.
                intent.putExtra("id", id);
                ActivityUtils.push(getActivity(), InvestRecordAct.class, intent);
            }
        });
        viewHolder.know_project_item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id", id);
                intent.putExtra("uuid", detailBean.getUuid());
                // The project text is handed over from the response already loaded, not fetched
                // again.
                intent.putExtra("content", detailBean.getContent());
                ActivityUtils.push(getActivity(), KnowProjectAct.class, intent);
            }
        });
        viewHolder.invest_safe_item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.push(getActivity(), SecurityAct.class);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; any other return, such as code 1 from
        // the password page, leaves the page as it is.
        if (REQUEST_BUY_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            // A reload re-renders every field and may start a new countdown, because runTime
            // replaces any timer still running.
            callHttp();
        }

    }

    /**
     * 项目详情
     */
    private void callHttp() {
        SProductDetailBean requestBean = new SProductDetailBean();
        requestBean.setId(id);
        requestBean.setUuid(uuid);
        // The current user's id goes with the request alongside the product's id and uuid.
        requestBean.setUser_id(SharedInfo.getInstance().getUserInfoBean().getUser_id());
        NetUtils.send("invest/detail.html", requestBean, new EasyRequset(getActivity()) {

            @Override
            protected void onData(JSONObject response) throws JSONException {
                Gson gson = new Gson();
                // The whole JSON response is mapped onto RProductDetailBean; fields absent from
                // the JSON keep Gson's defaults.
                detailBean = gson.fromJson(response.toString(), RProductDetailBean.class);
                viewHolder.header_view.setProductName(detailBean.getName());
                viewHolder.header_view.setApr(detailBean.getApr());
                viewHolder.header_view.setInvestDeadline(detailBean.getTime_limit());
                // The term unit follows the same is_day rule the calculator uses: 1 means days,
                // anything else months.
                if (detailBean.getIs_day() == 1) {
                    viewHolder.header_view.setTimeLimitUnit(getString(R.string.unit_day));
                } else {
                    viewHolder.header_view.setTimeLimitUnit(getString(R.string.unit_month));
                }
                // Dividing by 1.0 turns the integer minimum into a double for scienceTurnNum1
                // without changing its value.
                viewHolder.header_view.setInvestMinMoney(AppTools.scienceTurnNum1(detailBean.getLowest_account() / 1.0));

                // The progress bar gets scales cast to int, while the text beside it shows the raw
                // value. A scales of 99.6 would give a bar at 99 and a text of 99.6 followed by
                // the percent string.
                viewHolder.header_view.setProgress((int) detailBean.getScales());
                viewHolder.header_view.setTvProgress((detailBean.getScales()) + getString(R.string.home_percent));
                double totalAmount;
                // Totals of 10000 or more are shown in units of ten thousand. For example, an
                // account of 250000 shows 25 with the unit_wanyuan string, and 8000 stays 8000
                // with unit_yuan.
                if (detailBean.getAccount() >= 10000) {
                    totalAmount = (detailBean.getAccount() / 10000);
                } else {
                    totalAmount = (detailBean.getAccount());
                }
                viewHolder.header_view.setTotalAmount(AppTools.scienceTurnNum1(totalAmount));
                // The same 10000 threshold picks the unit string, so the number and its unit
                // always agree.
                viewHolder.header_view.setTotalAmountUnit(detailBean.getAccount() >= 10000 ? getString(R.string.unit_wanyuan) : getString(R.string.unit_yuan));

                double remainAmount;
                // The remaining amount uses the same 10000 threshold and scaling as the total
                // above.
                if (detailBean.getAccount_wait() >= 10000) {
                    remainAmount = (detailBean.getAccount_wait() / 10000);
                } else {
                    remainAmount = (detailBean.getAccount_wait());
                }
                viewHolder.header_view.setRemainAmount(AppTools.scienceTurnNum1(remainAmount));
                viewHolder.header_view.setRemainAmountUnit(detailBean.getAccount_wait() >= 10000 ? getString(R.string.unit_wanyuan) : getString(R.string.unit_yuan));

                viewHolder.repay_way_tv.setText(detailBean.getStyleStr());
                // start_time is multiplied by 1000 to turn seconds into milliseconds for the
                // formatter. The long literal keeps the product in long arithmetic.
                String investDate = AppTools.timestampTotime(detailBean.getStart_time() * 1000L, "yyyy-MM-dd");
                viewHolder.invest_time_tv.setText(getString(R.string.invest_date, investDate));

                // 最大投资额
                int maxAmount;
                int minAmount = detailBean.getLowest_account();
                double remainAM = detailBean.getAccount_wait();
                if (minAmount > remainAM) {
                    maxAmount = (int) remainAM;
                } else {
                    maxAmount = minAmount;
                }

                // A most_account of 0 means there is no upper limit, so the range text shows only
                // the minimum.
                if (detailBean.getMost_account() == 0) {// 没有封顶
                    viewHolder.invest_amount_between_tv.setText(String.format(getString(R.string.invest_between_no_top), AppTools.scienceTurnNum1(minAmount / 1.0)));
                } else {
                    // Caps of 10000 or more are divided by 10000.0, a floating-point division, so
                    // a cap of 15000 shows as 1.5 in the ten-thousand format. Smaller caps use the
                    // yuan format string unscaled.
                    if (detailBean.getMost_account() >= 10000) {
                        viewHolder.invest_amount_between_tv.setText(String.format(getString(R.string.invest_between), AppTools.scienceTurnNum1(minAmount / 1.0), AppTools.scienceTurnNum1(detailBean.getMost_account() / 10000.0)));
                    } else {
                        viewHolder.invest_amount_between_tv.setText(String.format(getString(R.string.invest_between_yuan), AppTools.scienceTurnNum1(minAmount / 1.0), AppTools.scienceTurnNum1(detailBean.getMost_account() / 1.0)));
                    }

                }

                // 投资奖励比例
                if (detailBean.getPart_account() == 0) {
                    viewHolder.invest_award_tv.setVisibility(View.GONE);
                } else {
                    // A nonzero part_account is shown as the award label followed by the number
                    // and a percent sign; for example, 2 is shown as 2%.
                    viewHolder.invest_award_tv.setText(getString(R.string.invest_award) + detailBean.getPart_account() + "%");
                    viewHolder.invest_award_tv.setVisibility(View.VISIBLE);
                }

                // 根据投标截止时间判断
                if (detailBean.getPut_end_time() - detailBean.getServer_now_time() <= 0 && detailBean.getProjectType().equals("1001")) {
                    viewHolder.invest_btn.setClickable(false);
                    // An alpha of 90 out of 255 dims the button's existing background to mark it
                    // inactive.
                    viewHolder.invest_btn.getBackground().setAlpha(90);
                    viewHolder.invest_btn.setText("投资结束");
                } else {
                    // 专享操作
                    if (detailBean.getCategory() == 1) {
                        if (detailBean.getCan_tender() == 0) {
                            viewHolder.invest_btn.setClickable(false);
                            viewHolder.invest_btn.getBackground().setAlpha(90);
                            viewHolder.invest_btn.setText("仅限新手");

                        } else {
                            // Status 1 below 100 percent is the only case that sets the active
                            // label and colour. Every other listed status dims the button and
                            // makes it unclickable. A status with no case leaves the button's
                            // label and state untouched.
                            switch (detailBean.getStatus()) {
                                case 0:
                                    viewHolder.invest_btn.setClickable(false);
                                    viewHolder.invest_btn.getBackground().setAlpha(90);
                                    viewHolder.invest_btn.setText("等待初审");
                                    break;
                                case 1:// 初审通过
                                    // A scales of exactly 100 means the product is fully
                                    // subscribed and waiting for review.
                                    if (detailBean.getScales() != 100) {
                                        viewHolder.invest_btn.setText("立即投资");
                                        viewHolder.invest_btn.setBackgroundColor(getResources().getColor(R.color.detail_invest_btn));
                                    } else {
                                        viewHolder.invest_btn.setClickable(false);
                                        viewHolder.invest_btn.getBackground().setAlpha(90);
                                        viewHolder.invest_btn.setText("满标待审");
                                    }
                                    break;
                                case 2:// 未通过
                                    viewHolder.invest_btn.setClickable(false);
                                    viewHolder.invest_btn.getBackground().setAlpha(90);
                                    viewHolder.invest_btn.setText("初审未通过");
                                    break;
                                case 3:
                                    viewHolder.invest_btn.setClickable(false);
                                    viewHolder.invest_btn.getBackground().setAlpha(90);
                                    viewHolder.invest_btn.setText("复审通过");
                                    break;
                                case 4:
                                case 49:
                                    viewHolder.invest_btn.setClickable(false);
                                    viewHolder.invest_btn.getBackground().setAlpha(90);
                                    viewHolder.invest_btn.setText("复审未通过");
                                    break;
                                case -2:
                                    viewHolder.invest_btn.setClickable(false);
                                    viewHolder.invest_btn.getBackground().setAlpha(90);
                                    viewHolder.invest_btn.setText("撤回处理中");
                                    break;
                                case 6:
                                    viewHolder.invest_btn.setClickable(false);
                                    viewHolder.invest_btn.getBackground().setAlpha(90);
                                    viewHolder.invest_btn.setText("还款中");
                                    break;
                                case 7:
                                    viewHolder.invest_btn.setClickable(false);
                                    viewHolder.invest_btn.getBackground().setAlpha(90);
                                    viewHolder.invest_btn.setText("部分还款");
                                    break;
                                case 8:
                                    viewHolder.invest_btn.setClickable(false);
                                    viewHolder.invest_btn.getBackground().setAlpha(90);
                                    viewHolder.invest_btn.setText("还款成功");
                                    break;

                                case -1:
                                    viewHolder.invest_btn.setClickable(false);
                                    viewHolder.invest_btn.getBackground().setAlpha(90);
                                    viewHolder.invest_btn.setText("用户撤回");
                                    break;
                                case 5:
                                case 59:
                                    viewHolder.invest_btn.setClickable(false);
                                    viewHolder.invest_btn.getBackground().setAlpha(90);
                                    viewHolder.invest_btn.setText("管理员撤回");
                                    break;
                                case 69:
                                    viewHolder.invest_btn.setClickable(false);
                                    viewHolder.invest_btn.getBackground().setAlpha(90);
                                    viewHolder.invest_btn.setText("放款出错待补单");
                                    break;

                            }
                        }

                    } else {
                        // Other categories skip the can_tender check and map status the same way.
                        switch (detailBean.getStatus()) {
                            case 0:
                                viewHolder.invest_btn.setClickable(false);
                                viewHolder.invest_btn.getBackground().setAlpha(90);
                                viewHolder.invest_btn.setText("等待初审");
                                break;
                            case 1:// 初审通过
                                if (detailBean.getScales() != 100) {
                                    viewHolder.invest_btn.setText("立即投资");
                                    viewHolder.invest_btn.setBackgroundColor(getResources().getColor(R.color.detail_invest_btn));
                                } else {
                                    viewHolder.invest_btn.setClickable(false);
                                    viewHolder.invest_btn.getBackground().setAlpha(90);
                                    viewHolder.invest_btn.setText("满标待审");
                                }
                                break;
                            case 2:// 未通过
                                viewHolder.invest_btn.setClickable(false);
                                viewHolder.invest_btn.getBackground().setAlpha(90);
                                viewHolder.invest_btn.setText("初审未通过");
                                break;
                            case 3:
                                viewHolder.invest_btn.setClickable(false);
                                viewHolder.invest_btn.getBackground().setAlpha(90);
                                viewHolder.invest_btn.setText("复审通过");
                                break;
                            case 4:
                            case 49:
                                viewHolder.invest_btn.setClickable(false);
                                viewHolder.invest_btn.getBackground().setAlpha(90);
                                viewHolder.invest_btn.setText("复审未通过");
                                break;
                            case -2:
                                viewHolder.invest_btn.setClickable(false);
                                viewHolder.invest_btn.getBackground().setAlpha(90);
                                viewHolder.invest_btn.setText("撤回处理中");
                                break;
                            case 6:
                                viewHolder.invest_btn.setClickable(false);
                                viewHolder.invest_btn.getBackground().setAlpha(90);
                                viewHolder.invest_btn.setText("还款中");
                                break;
                            case 7:
                                viewHolder.invest_btn.setClickable(false);
                                viewHolder.invest_btn.getBackground().setAlpha(90);
                                viewHolder.invest_btn.setText("部分还款");
                                break;
                            case 8:
                                viewHolder.invest_btn.setClickable(false);
                                viewHolder.invest_btn.getBackground().setAlpha(90);
                                viewHolder.invest_btn.setText("还款成功");
                                break;

                            case -1:
                                viewHolder.invest_btn.setClickable(false);
                                viewHolder.invest_btn.getBackground().setAlpha(90);
                                viewHolder.invest_btn.setText("用户撤回");
                                break;
                            case 5:
                            case 59:
                                viewHolder.invest_btn.setClickable(false);
                                viewHolder.invest_btn.getBackground().setAlpha(90);
                                viewHolder.invest_btn.setText("管理员撤回");
                                break;
                            case 69:
                                viewHolder.invest_btn.setClickable(false);
                                viewHolder.invest_btn.getBackground().setAlpha(90);
                                viewHolder.invest_btn.setText("放款出错待补单");
                                break;

                        }
                    }

                    // This runs after the status switch and overrides its colour and clickability.
                    // For example, status 1 at 40 percent with put_start_time 3600 seconds after
                    // server_now_time sets leaveTime to 3600. The button keeps the status label
                    // for one second, until the first tick replaces it with the countdown.
                    if (detailBean.getPut_start_time() - detailBean.getServer_now_time() > 0) {
                        getViewHolder().invest_btn.setClickable(false);
                        getViewHolder().invest_btn.setBackgroundColor(getResources().getColor(R.color.unclicked_color));
                        // The difference of two server times, which setLeaveTime treats as seconds.
                        leaveTime = detailBean.getPut_start_time() - detailBean.getServer_now_time();
                        runTime();
                    }
                }

                // The record count and the whole content layout are shown only once a response has
                // been applied.
                viewHolder.invest_record_times.setVisibility(View.VISIBLE);
                viewHolder.invest_record_times.setText(detailBean.getTender_times() + getString(R.string.unit_brushstroke));
                viewHolder.product_ll_all.setVisibility(View.VISIBLE);
            }
        });
    }

    private void runTime() {
        // Any running timer is cancelled first. A reload that calls runTime again therefore never
        // leaves two timers decrementing leaveTime.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        isTimerRun = true;
        // The first tick comes one second after scheduling, then one every second. Because the
        // rate is fixed, late ticks are run back to back to catch up.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The Timer thread only decrements leaveTime and posts an empty message. countdownHandler
                // reads leaveTime when it handles the message, not the value it had when the
                // message was sent. Once leaveTime reaches 0, the message posted then makes
                // setLeaveTime cancel the timer.
                if (leaveTime >= 0) {
                    leaveTime--;
                    countdownHandler.sendEmptyMessage(0);
                }
            }
        }, 1000, 1000);
    }

    /**
     * times is in seconds and is split into days, hours, minutes and seconds. For example, 93784
     * gives 1 day, 7384 % 86400 / 3600 = 2 hours, 184 / 60 = 3 minutes and 4 seconds.
     */
    private void setLeaveTime(long times) {
        // At zero or below, the button gets the invest label back, becomes clickable and the
        // countdown timer is stopped, so no further ticks reach this method.
        if (times <= 0) {
            getViewHolder().invest_btn.setText("立即投资");
            getViewHolder().invest_btn.setClickable(true);
            timer.cancel();
        } else {
            long theDay = times / (24 * 60 * 60);
            long theHour = times % (24 * 60 * 60) / (60 * 60);
            long theMinu = times % (60 * 60) / (60);
            long theSecond = times % 60;
            // The day part is left out when it is 0. For example, 3725 seconds shows as 1 hour, 2
            // minutes and 5 seconds.
            if(theDay>0){
                getViewHolder().invest_btn.setText(theDay + "天" + theHour + "小时" + theMinu + "分" + theSecond + "秒");
            }else {
                getViewHolder().invest_btn.setText(theHour + "小时" + theMinu + "分" + theSecond + "秒");
            }
        }
    }

    /**
     * A Handler built without a Looper is bound to the Looper of the thread that creates it, the
     * one constructing this fragment. The message itself carries nothing, and each one just
     * redraws the label from leaveTime.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setLeaveTime(leaveTime);
        }
    };
}
