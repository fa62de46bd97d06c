/*
 * Runs the purchase screen for either an ordinary project (from 0) or a bond purchase (any other
 * from), which differ in endpoints, visible rows and how the amount to pay is computed.
 * onActivityCreated reads the intent, installs the amount watcher, requests purchase data into
 * bean, and wires the buttons and dialogs. Coupon pickers report back through onActivityResult
 * into shared fields (redIds, experienceIds, uprateId, payActual), which the amount watcher clears
 * on every edit. The commit button validates the amount and then submits through buyClick, which
 * returns an orderNo. startPolling then asks for that order's result once a second until the first
 * reply arrives.
 */
package com.rd.app.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.rd.app.activity.ForgetPwdAct;
import com.rd.app.activity.InvestExperienceAct;
import com.rd.app.activity.InvestRedPacketAct;
import com.rd.app.activity.InvestUpRateAct;
import com.rd.app.activity.RechargeAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.bean.r.RExperienceBean;
import com.rd.app.bean.r.RRedpacketBean;
import com.rd.app.bean.r.RToInvestBean;
import com.rd.app.bean.r.RUpRateBean;
import com.rd.app.bean.s.SBuyOrder;
import com.rd.app.bean.s.SDoBondBean;
import com.rd.app.bean.s.SDoInvestBean;
import com.rd.app.bean.s.SToInvestBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.app.utils.BigDecimalUtil;
import com.rd.app.utils.MathUtils;
import com.rd.core.view.self.popup.AppDialog;
import com.rd.core.view.self.popup.CustomProgressDialog;
import com.rd.core.view.self.popup.PayDialog;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Do_invest_layout;
import com.rd.framework.activity.ActivityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyFrag extends BasicFragment<Do_invest_layout> {
    private static final int DECIMAL_DIGITS = 2;

    /**
     * Amount text captured by the commit handler; on the 1002 path with category 1 it holds the
     * typed amount plus experienceAmount, and the bond submission parses it as the money.
     */
    private String inputMoney;
    /**
     * Bond-path values read from the intent: the purchase minimum, the discount percentage
     * (applied as amount * bondApr / 100), and the total that prorates interest and earnings.
     */
    private double minBondmoney;
    private double bondApr;
    private double total;
    /**
     * 0 selects the invest endpoints and the coupon rows; any other value selects the bond
     * endpoints, and loopGetResult opens a result page only for 0 or 1.
     */
    private int from;
    private int id;
    private int type;
    private String apr;
    private String time;
    /**
     * Passed to AppTools.calculate as a flag that is true only when this equals 1.
     */
    private int is_day;
    private CustomProgressDialog progressDialog = null;
    private String uuid;
    /**
     * Coupon selections returned by the pickers; each amount edit resets them to zero or empty, so
     * a choice never outlives the amount it was made for.
     */
    private double redpacketAmount;
    private double experienceAmount = 0;
    private long uprateId;
    private String redIds;
    private String experienceIds;
    /**
     * Purchase data from toInvest or toBond; it stays null until that reply arrives, which is why
     * the click handlers return early while it is null.
     */
    private RToInvestBean bean;
    /**
     * Filled only when the matching count in bean is non-zero, which is also the only case in
     * which the picker receiving the list can be opened.
     */
    private List<RRedpacketBean> redpacketList;
    private List<RExperienceBean> experiencList;
    private List<RUpRateBean> upRateList;
    private PayDialog payDialog;
    /**
     * Order number returned by doInvest or doBond and sent by every poll in loopGetResult.
     */
    private String orderNo;
    private AppDialog appDialog;
    /**
     * Lower bound checked on commit; it stays 0 until the purchase-data reply sets it.
     */
    private double minMoney = 0;
    /**
     * Non-null only while polling; loopGetResult sets it to null after the first reply, and later
     * replies are dropped because of that.
     */
    private Timer timer = null;
    /**
     * Request code of the result page; any return from that page closes this screen.
     */
    public static final int REQUEST_CODE_TOINVEST = 0X67;
    private String projectType;
    /**
     * Step size for 1001 and 1003 projects on the invest path; on commit an amount leaving a
     * remainder is refused, e.g. 250 with step 100 leaves 50.
     */
    private double copy_account;
    /**
     * Amount to pay after deductions; on commit, a value above bean's use_money opens the recharge
     * dialog instead of submitting.
     */
    private double payActual;
    /**
     * Bond-path interest added to the price in proportion to the share of total being bought.
     */
    private double payInterest;
    private int category;
    /**
     * Only shown in the rate row; buyInvest submits uprateId, not this value.
     */
    private double upRate;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Intent intent = getActivity().getIntent();
        from = intent.getIntExtra("from", 0);
        id = intent.getIntExtra("id", 0);
        type = intent.getIntExtra("type", 0);
        apr = intent.getStringExtra("apr");
        time = intent.getStringExtra("time");
        is_day = intent.getIntExtra("is_day", 0);
        uuid = getActivity().getIntent().getStringExtra("uuid");
        // The invest path keeps the coupon rows and reads the step-size extras; the bond path
        // hides the coupon rows, shows the discount row and reads the bond extras.
        if (from == 0) {
            setHeader(true, getString(R.string.buy_invest_title), null);
            projectType = intent.getStringExtra("projectType");
            copy_account = intent.getDoubleExtra("copy_account", 0d);

            category = intent.getIntExtra("category", 0);
        } else {
            viewHolder.red_packet_item.setVisibility(View.GONE);
            viewHolder.up_rate_item.setVisibility(View.GONE);

            setHeader(true, getString(R.string.buy_invest_title), null);
            minBondmoney = intent.getDoubleExtra("min_money", 0);
            bondApr = intent.getDoubleExtra("bond_apr", 0);
            total = intent.getDoubleExtra("total", 0.0);

            viewHolder.red_packet_item.setVisibility(View.GONE);
            viewHolder.experience_item.setVisibility(View.GONE);
            viewHolder.up_rate_item.setVisibility(View.GONE);

            viewHolder.bond_discount_item.setVisibility(View.VISIBLE);
            viewHolder.input_amount_edit.setHint(getString(R.string.toast_input_invest_money));

            payInterest = intent.getDoubleExtra("payInterest", 0.0);
        }
        // Registered before the purchase-data request, so the watcher is active when the type 1
        // bond reply writes the amount into the field.
        setEditText();
        callHttp();
        setListener();
        // Runs last; the commit handler relies on payDialog and appDialog, which exist from here
        // on.
        initDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Polling stops with the screen, and a tick already queued is dropped.
        if (timer != null) {
            timer.cancel();
        }
        pollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the request codes given to ActivityUtils.push: 100 red packets, 101
        // experience money, 102 rate coupons, and the result page.
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    // An empty ids string means the picker returned no red packet, so the amount
                    // row is hidden and the full amount is paid.
                    redIds = data.getStringExtra("ids");
                    if (!"".equals(redIds)) {
                        redpacketAmount = data.getDoubleExtra("sum", 0);
                        viewHolder.red_packet_amount_item.setVisibility(View.VISIBLE);
                        viewHolder.red_packet_amount_tv.setText(String.valueOf(redpacketAmount) + getString(R.string.unit_yuan));
                        inputMoney = viewHolder.input_amount_edit.getText().toString();
                        if (!TextUtils.isEmpty(inputMoney)) {
                            // Example: a typed 1000 with a 20 red packet gives payActual 980.
                            payActual = Double.parseDouble(inputMoney) - redpacketAmount;
                            viewHolder.pay_actual.setText(String.valueOf(payActual));
                        }
                    } else {
                        viewHolder.red_packet_amount_item.setVisibility(View.INVISIBLE);
                        inputMoney = viewHolder.input_amount_edit.getText().toString();
                        // Without a red packet, payActual falls back to the typed amount
                        // unchanged.
                        payActual = Double.parseDouble(inputMoney);
                        viewHolder.pay_actual.setText(inputMoney);
                    }

                }
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK) {

                    // Experience money only raises the earning estimate; payActual is left as it
                    // was.
                    experienceAmount = data.getDoubleExtra("sum", 0);
                    viewHolder.experience_amount_item.setVisibility(View.VISIBLE);
                    viewHolder.experience_amount_tv.setText(experienceAmount + "");
                    String money = viewHolder.input_amount_edit.getText().toString();
                    if ("".equals(money)) {
                        money = "0";
                    }
                    double inputAmount = Double.parseDouble(money);
                    // Example: a typed 1000 plus 500 of experience money estimates the earning on
                    // 1500; an empty field counts as 0.
                    double earning = AppTools.calculate(apr, time, String.valueOf(experienceAmount + inputAmount), type, is_day == 1);
                    viewHolder.earning_money.setText(MathUtils.getNumberString(earning));
                    viewHolder.earning_money.setText(MathUtils.getNumberString(earning));
                    experienceIds = data.getStringExtra("ids");
                }
                break;
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    // The rate changes only the label; the id read below is what buyInvest sends
                    // as up_rate_id.
                    upRate = data.getDoubleExtra("rate", 0);
                    viewHolder.up_rate_amount_item.setVisibility(View.VISIBLE);
                    viewHolder.up_rate_amount_tv.setText(upRate + getString(R.string.home_percent));
                    uprateId = data.getLongExtra("id", 0);

                    Log.i("BuyFrag", "加息券id" + uprateId);
                }
                break;
            case REQUEST_CODE_TOINVEST:
                // Any return from the result page, whatever its result code, pops this screen.
                ActivityUtils.pop(getActivity(), getActivity().getIntent());
                break;
            default:
                break;
        }
    }

    private void setListener() {
        viewHolder.pay_commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the purchase data has arrived do nothing.
                if (bean == null) {
                    return;
                }
                inputMoney = viewHolder.input_amount_edit.getText().toString();
                // For category 1 with project type 1002, an empty field is allowed and the checked
                // amount becomes the experience money alone, e.g. empty plus 500 gives "500.0".
                if (category == 1 && "1002".equals(projectType)) {
                    if ("".equals(inputMoney)) {
                        inputMoney = 0.0 + experienceAmount + "";
                    } else {

                        inputMoney = Double.parseDouble(inputMoney) + experienceAmount + "";
                    }
                } else {

                    // Every other project needs a typed amount; for 1001 and 1003 on the invest
                    // path the toast names the step size.
                    if (TextUtils.isEmpty(inputMoney)) {
                        /******************************** 判断转让*******************************/
                        if (("1001".equals(projectType) || "1003".equals(projectType)) && from == 0) {
                            AppTools.toast(getString(R.string.toast_input_invest_money_hint, String.valueOf(copy_account)));
                        } else {

                            AppTools.toast(getString(R.string.toast_input_invest_money));
                        }
                        return;
                    }
                }
                // The checks run in this order: step multiple, minMoney, the remaining
                // account_wait, and then the balance. The first check that fails shows its toast
                // or the recharge dialog and nothing is sent.
                if (("1001".equals(projectType) || "1003".equals(projectType)) && from == 0 && Double.parseDouble(inputMoney) % copy_account > 0) {
                    AppTools.toast(getString(R.string.toast_input_invest_money_hint, String.valueOf(copy_account)));
                } else {

                    if (Double.parseDouble(inputMoney) < minMoney) {
                        AppTools.toast(getString(R.string.toast_input_more_than_invest));
                    } else if (Double.parseDouble(inputMoney) > bean.getAccount_wait()) {
                        AppTools.toast(getString(R.string.toast_input_more_than_other_invest));
                    } else if (payActual > bean.getUse_money()) {
                        appDialog.show();
                    } else {
                        if (bean.getIs_directional() == 1) {
                            // 购买定向标 需要验证密码，从页面出来就需要弹窗的
                            payDialog.setPswEditVisible(true);
                        }
                        // Only directional purchases on the invest path show the pay dialog first,
                        // and its confirm button then calls buyClick; all others submit at once.
                        if (from == 0) {
                            if (bean.getIs_directional() == 1) {
                                // The hint set in initDialog used payActual as it was then, so it
                                // is refreshed with the current amount before showing.
                                payDialog.setDialogHint(getString(R.string.rmb_signa) + MathUtils.getNumberString(payActual));
                                payDialog.show();
                            } else {
                                buyClick();
                            }
                        } else {
                            buyClick();
                        }
                    }
                }
            }
        });
        viewHolder.red_packet_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                // The picker needs a typed amount; it gets a cap of amount *
                // tender_red_package_rate, e.g. 1000 at 0.01 gives 10.
                if (bean.getRed_envelope_count() == 0) {
                    AppTools.toast(getString(R.string.invest_not_red_packet));
                } else {
                    String inputMoney = viewHolder.input_amount_edit.getText().toString();
                    if (TextUtils.isEmpty(inputMoney)) {
                        AppTools.toast(getString(R.string.please_input_amount));
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("from", 1);//1投标使用
                        intent.putExtra("ids", redIds);
                        intent.putExtra("redMoney", Double.parseDouble(inputMoney) * bean.getTender_red_package_rate());

                        intent.putExtra("list", (Serializable) redpacketList);
                        ActivityUtils.push(getActivity(),
                                InvestRedPacketAct.class, intent, 100);
                    }

                }
            }
        });

        // Unlike the other two pickers, this one needs no typed amount; it is given the current
        // ids and sum.
        viewHolder.experience_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                if (bean.getExperience_count() == 0) {
                    AppTools.toast(getString(R.string.invest_not_experience));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("from", 1);//1投标使用
                    intent.putExtra("ids", experienceIds);
                    intent.putExtra("experienceMoney", bean.getExperienceMoney());
                    intent.putExtra("sum", experienceAmount);
                    intent.putExtra("list", (Serializable) experiencList);
                    ActivityUtils.push(getActivity(),
                            InvestExperienceAct.class, intent, 101);
                }

            }
        });

        viewHolder.up_rate_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                if (bean.getUp_rate_count() == 0) {
                    AppTools.toast(getString(R.string.invest_not_up_rate));
                } else {

                    // A rate coupon can be chosen only once an amount is typed; the current
                    // uprateId goes to the picker.
                    if (TextUtils.isEmpty(viewHolder.input_amount_edit.getText())){
                        AppTools.toast(getString(R.string.please_input_amount));
                    }else{
                        Intent intent = new Intent();
                        intent.putExtra("from", 1);//1投标使用
                        intent.putExtra("id", uprateId);
                        intent.putExtra("list", (Serializable) upRateList);
                        ActivityUtils.push(getActivity(),
                                InvestUpRateAct.class, intent, 102);
                    }

                }
            }
        });
    }

    private void initDialog() {
        payDialog = new PayDialog(getActivity(), R.style.dialog_style);
        payDialog.setDialogCanceListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        }, getString(R.string.app_cancle));

        // Confirm runs buyClick first, which reads both passwords from this dialog, and only then
        // dismisses it.
        payDialog.setDialogEnsuereListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyClick();
                payDialog.dismiss();
            }
        }, getString(R.string.app_confirm));
        // Opens ForgetPwdAct with type "pay" and leaves the pay dialog open.
        payDialog.setForgetTvListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("type", "pay");
                ActivityUtils.push(getActivity(), ForgetPwdAct.class, intent);
            }
        });
        payDialog.setDialogTitle(getString(R.string.pay_dialog_title));
        payDialog.setDialogHint(getString(R.string.rmb_signa) + MathUtils.getNumberString(payActual));

        // Shown when payActual exceeds the balance; confirm opens RechargeAct.
        appDialog = new AppDialog(getActivity(), R.style.dialog_style);
        appDialog.setDialogHint(getString(R.string.balance_not_enough));
        appDialog.setDialogTitle(getString(R.string.hint));
        appDialog.setDialogCanceListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appDialog.dismiss();
            }
        }, getString(R.string.app_cancle));

        appDialog.setDialogEnsuereListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.push(getActivity(), RechargeAct.class);
                appDialog.dismiss();
            }
        }, getString(R.string.go_recharge));
    }

    private void buyClick() {
        // Directional invest purchases first post the entered password to invest/checkPwd.html and
        // call buyInvest only from its onData; other invest purchases call buyInvest at once.
        if (from == 0) {
            //普通标
            if (bean.getIs_directional() == 1) {
                // Nothing is sent while the password field is empty.
                if (TextUtils.isEmpty(payDialog.getPsw())) {
                    AppTools.toast(getString(R.string.toast_mb_pwd_not_null));
                } else {
                    SDoInvestBean sBean = new SDoInvestBean();
                    sBean.setId(id);
                    sBean.setUuid(uuid);
                    sBean.setPwd(payDialog.getPsw());
                    NetUtils.send("invest/checkPwd.html", sBean, new EasyRequset(getActivity(), payDialog.getHolder().dia_tv_ensuere) {
                        @Override
                        protected void onData(JSONObject jsonObject) throws JSONException {
                            //定向标验证密码成功进行后续
                            buyInvest();
                        }
                    });
                }
            } else {
                buyInvest();
            }

        } else {
            //转让标
            SDoBondBean sBean = new SDoBondBean();
            sBean.setId(id);
            sBean.setUuid(uuid);
            // The pay password is sent Base64 encoded; the money comes from inputMoney as captured
            // by the commit handler.
            sBean.setPaypwd(Base64.encodeToString(payDialog.getPayPsw().getBytes(), Base64.DEFAULT));
            sBean.setMoney(Double.parseDouble(inputMoney));
            sBean.setSession_id(bean.getSession_id());
            // The button stays disabled from here until the first poll reply re-enables it.
            viewHolder.pay_commit_btn.setClickable(false);
            NetUtils.send("bond/doBond.html", sBean, new EasyRequset(getActivity(), viewHolder.pay_commit_btn) {
                @Override
                public void onData(JSONObject jObject) throws JSONException {
                    // Once an order number arrives, the progress dialog is shown and polling
                    // starts; both end on the first poll reply.
                    orderNo = jObject.getString("orderNo");
                    progressDialog = CustomProgressDialog.createDialog(getActivity());
                    progressDialog.setMessage("努力加载中。。。。");
                    progressDialog.show();
                    viewHolder.pay_commit_btn.setClickable(false);
                    startPolling();
                }
            });
        }
    }

    private void buyInvest() {
        SDoInvestBean sBean = new SDoInvestBean();

        sBean.setId(id);
        sBean.setUuid(uuid);
        // Both passwords are sent Base64 encoded, the directional one only when the project is
        // directional.
        sBean.setPaypwd(Base64.encodeToString(payDialog.getPayPsw().getBytes(), Base64.DEFAULT));

        if (bean.getIs_directional() == 1) {
            sBean.setPwd(Base64.encodeToString(payDialog.getPsw().getBytes(), Base64.DEFAULT));
        }
        // Money is re-read from the field rather than from inputMoney, so on the 1002 path the
        // experience money is not added here; the chosen experience ids go separately.
        String money = viewHolder.input_amount_edit.getText().toString();
        if ("".equals(money)) {
            money = "0";
        }
        sBean.setMoney(Double.parseDouble(money));
        sBean.setSession_id(bean.getSession_id());
        // These hold whatever the pickers last returned, or empty and zero if the amount was
        // edited afterwards.
        sBean.setRed_envelope_ids(redIds);
        sBean.setUp_rate_id(uprateId);
        sBean.setExperience_ids(experienceIds);
        viewHolder.pay_commit_btn.setClickable(false);
        NetUtils.send("invest/doInvest.html", sBean,
                new EasyRequset(getActivity(), viewHolder.pay_commit_btn) {
                    @Override
                    public void onData(JSONObject jObject)
                            throws JSONException {
                        orderNo = jObject.getString("orderNo");
                        progressDialog = CustomProgressDialog.createDialog(getActivity());
                        progressDialog.setMessage("努力加载中。。。。");
                        progressDialog.show();
                        viewHolder.pay_commit_btn.setClickable(false);
                        startPolling();
                    }
                });

    }

    /**
     * The first tick fires after 1 s and then every 1 s; each tick runs on the Timer thread and
     * only posts a message, so the request itself is sent from pollHandler.
     */
    private void startPolling() {
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                pollHandler.sendEmptyMessage(0);
            }

        }, 1000, 1000);

    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment; each
     * message sends one loopGetResult request.
     */
    private Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loopGetResult();
        }
    };

    /**
     * Polls the outcome of orderNo. The first response that reaches onData ends polling and
     * dismisses the progress dialog. Result 1 opens the result page, 2 shows the server's message,
     * and 3 shows the success toast.
     */
    private void loopGetResult() {
        SBuyOrder order = new SBuyOrder();
        order.setOrderNo(orderNo);
        NetUtils.send("invest/getTenderResult.html", order, new EasyRequset(getActivity(), false) {
            @Override
            public void onData(JSONObject jObject) throws JSONException {
                // Polls sent before the timer was cancelled still answer; only the first reply
                // counts.
                if (timer == null) {
                    return;
                }
                // Re-enabled for every final reply, including the server message of result 2, so
                // the user can try again.
                viewHolder.pay_commit_btn.setClickable(true);
                // Result 1 opens the returned HTML in WebViewMarkAct with REQUEST_CODE_TOINVEST,
                // so leaving that page also closes this one; only the title depends on from.
                if (jObject.getInt("result") == 1 && from == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("title", getString(R.string.buy_invest_title));
                    intent.putExtra("html", jObject.getString("result_html"));
                    ActivityUtils.push(getActivity(), WebViewMarkAct.class, intent, REQUEST_CODE_TOINVEST);
                } else if (jObject.getInt("result") == 1 && from == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("title", getString(R.string.buy_bond_title));
                    intent.putExtra("html", jObject.getString("result_html"));
                    ActivityUtils.push(getActivity(), WebViewMarkAct.class, intent, REQUEST_CODE_TOINVEST);
                }
                // Any other result value still ends polling below without a message.
                if (jObject.getInt("result") == 2) {
                    AppTools.toast(jObject.getString("result_html"));
                } else if (jObject.getInt("result") == 3) {
                    AppTools.toast(getString(R.string.invest_success));
                }
                // Every reply that gets this far, whatever its result, stops the timer and the
                // progress dialog.
                progressDialog.dismiss();
                timer.cancel();
                timer = null;
            }
        });
    }

    private void setEditText() {
        viewHolder.input_amount_edit.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
                // A lone decimal point becomes "0.", which parses; setText runs this watcher again.
                if (".".equals(s.toString().trim())) {
                    viewHolder.input_amount_edit.setText("0.");
                    viewHolder.input_amount_edit.setSelection(2);
                    return;
                }

                //投资金额变化后 红包已用 体验金已用  都清空 加息券变成可使用
                if (bean != null && bean.getRed_envelope_count() != 0) {
                    viewHolder.red_packet_amount_tv.setText("0" + getString(R.string.unit_yuan));
                }
                if (bean != null && bean.getExperience_count() != 0) {
                    viewHolder.experience_amount_tv.setText("0" + getString(R.string.unit_yuan));
                }
                if (bean != null && bean.getUp_rate_count() != 0) {
                    viewHolder.up_rate_amount_tv.setText("0" + getString(R.string.home_percent));
                }
                redpacketAmount = 0;
                redIds = "";
                experienceIds = "";
                experienceAmount = 0;
                uprateId = 0;

                // An empty field zeroes the earning and pay labels, and the discount label on the
                // bond path.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    viewHolder.earning_money.setText("0.00");
                    viewHolder.pay_actual.setText("0.00");
                    if (from == 1) {
                        viewHolder.bond_discount_money.setText("0.00");
                    }
                } else {
                    // Estimated earning on the typed amount; the bond branch below replaces this
                    // figure.
                    double earning = AppTools.calculate(apr, time, s.toString(), type, is_day == 1);
                    viewHolder.earning_money.setText(MathUtils.getNumberString(earning));
                    double inputAmount = Double.parseDouble(s.toString());
                    if (from == 1) {

                        // experienceAmount was just reset to 0, so this is the typed share of
                        // bean's interest, e.g. 500 of 1000 with interest 60 gives 30.
                        double earning1 = (Double.parseDouble(s.toString())+ experienceAmount) / total * (bean == null ? 0 : bean.getInterest());

                        viewHolder.earning_money.setText(MathUtils.getNumberString(earning1));
                        double discountMoney = inputAmount * bondApr / 100;
                        // Example: 500 of 1000 with bondApr 2 and payInterest 30 gives a discount
                        // of 10 and payActual 500 - 10 + 30 * 0.5 = 505.
                        payActual = inputAmount - discountMoney + payInterest * (Double.parseDouble(s.toString()) / total);
                        viewHolder.bond_discount_money.setText(MathUtils.getNumberString(discountMoney));
                        viewHolder.pay_actual.setText(MathUtils.getNumberString(BigDecimalUtil.round(payActual)));
                    } else {
                        // redpacketAmount was just reset to 0, so any positive amount makes
                        // payActual equal to the typed amount, e.g. 1000 gives 1000.0.
                        if (inputAmount > redpacketAmount) {
                            payActual = inputAmount - redpacketAmount;
                            viewHolder.pay_actual.setText(String.valueOf(payActual));
                        }
                    }

                    // An amount above account_wait is replaced with account_wait; this setText
                    // runs the watcher again with the capped value.
                    if (bean != null && inputAmount > bean.getAccount_wait()) {
                        viewHolder.input_amount_edit.setText(String.valueOf(bean.getAccount_wait()));
                    }

                }

            }
        });

    }

    /**
     * Both branches parse the reply into bean with Gson; only the invest branch also builds the
     * coupon lists for the pickers.
     */
    private void callHttp() {
        SToInvestBean sBean = new SToInvestBean();
        sBean.setId(id);
        sBean.setUuid(uuid);
        if (from == 0) {
            NetUtils.send("invest/toInvest.html", sBean, new EasyRequset(getActivity()) {
                @Override
                protected void onData(JSONObject data) throws JSONException {
                    Gson gson = new Gson();
                    bean = gson.fromJson(data.toString(), RToInvestBean.class);
                    viewHolder.invest_min.setText(String.valueOf(bean.getLowest_account()));

                    if (("1001".equals(projectType) || "1003".equals(projectType))) {
                        viewHolder.input_amount_edit.setHint(getString(R.string.toast_input_invest_money_hint, String.valueOf(copy_account)));
                    }

                    // The minimum starts at lowest_account; it drops to account_wait when less
                    // than that remains.
                    minMoney = bean.getLowest_account();

                    // With most_account 0, account_wait is shown as the maximum; if it is below
                    // the lowest amount, the minimum rows are hidden and minMoney becomes
                    // account_wait, e.g. lowest 100 with 60 left allows 60.
                    if (bean.getMost_account() == 0) {
                        if (bean.getAccount_wait() < bean.getLowest_account()) {
                            minMoney = bean.getAccount_wait();
                            viewHolder.invest_center.setVisibility(View.GONE);
                            viewHolder.invest_min.setVisibility(View.GONE);
                        } else {
                            viewHolder.invest_min.setVisibility(View.VISIBLE);
                            viewHolder.invest_center.setVisibility(View.VISIBLE);
                        }
                        viewHolder.invest_max.setText("" + bean.getAccount_wait());
                    } else {
                        viewHolder.invest_max.setText(String.valueOf(bean.getMost_account()));
                    }

                    viewHolder.available_balance.setText(AppTools.scienceTurnNum(bean.getUse_money()));
                /*
                 * 是否有红包
				 */
                    if (bean.getRed_envelope_count() == 0) {
                        viewHolder.red_packet_arrow.setVisibility(View.VISIBLE);
                        viewHolder.red_packet_amount_item
                                .setVisibility(View.VISIBLE);

                    }
				/*
				 * 是否有体验金
				 */
                    if (bean.getExperience_count() == 0) {
                        viewHolder.experience_arrow.setVisibility(View.VISIBLE);
                        viewHolder.experience_amount_item
                                .setVisibility(View.VISIBLE);
                    }
				/*
				 * 是否有加息券
				 */
                    if (bean.getUp_rate_count() == 0) {
                        viewHolder.up_rate_arrow.setVisibility(View.VISIBLE);
                        viewHolder.up_rate_amount_item.setVisibility(View.VISIBLE);
                    }

				/*
				 * 红包列表
				 */
                    if (bean.getRed_envelope_count() != 0) {
                        // Each entry is parsed separately and given status 0; the loop's local
                        // bean shadows the field only inside the loop.
                        JSONArray jArray = data.getJSONArray("red_package_list");
                        redpacketList = new ArrayList<RRedpacketBean>();
                        for (int i = 0; i < jArray.length(); i++) {
                            RRedpacketBean bean = gson.fromJson(
                                    jArray.get(i).toString(), RRedpacketBean.class);
                            bean.setStatus(0);
                            redpacketList.add(bean);
                        }
                    }

				/*
				 * 体验金列表
				 */
                    if (bean.getExperience_count() != 0) {
                        // Experience entries are added as parsed, with no status change.
                        JSONArray jArray = data.getJSONArray("experiences");
                        experiencList = new ArrayList<RExperienceBean>();
                        for (int i = 0; i < jArray.length(); i++) {
                            RExperienceBean bean = gson.fromJson(
                                    jArray.get(i).toString(), RExperienceBean.class);
                            experiencList.add(bean);
                        }
                    }
				/*
				 * 加息券列表
				 */
                    if (bean.getUp_rate_count() != 0) {
                        // Rate coupons are parsed like red packets, each given status 0.
                        JSONArray jArray = data.getJSONArray("up_rate_list");
                        upRateList = new ArrayList<RUpRateBean>();
                        for (int i = 0; i < jArray.length(); i++) {
                            RUpRateBean bean = gson.fromJson(jArray.get(i).toString(), RUpRateBean.class);
                            bean.setStatus(0);
                            upRateList.add(bean);
                        }

                    }
                }
            });
        } else {
            NetUtils.send("bond/toBond.html", sBean, new EasyRequset(getActivity()) {
                @Override
                protected void onData(JSONObject data) throws JSONException {
                    Gson gson = new Gson();
                    bean = gson.fromJson(data.toString(), RToInvestBean.class);
                    // The minimum shown and checked is the smaller of the transfer minimum and
                    // what is still available.
                    if (minBondmoney < bean.getAccount_wait()) {
                        viewHolder.invest_min.setText(String.valueOf(minBondmoney));
                        minMoney = minBondmoney;
                    } else {
                        viewHolder.invest_min.setText(String.valueOf(bean.getAccount_wait()));
                        minMoney = bean.getAccount_wait();
                    }
                    viewHolder.invest_max.setText("" + bean.getAccount_wait());
                    viewHolder.available_balance.setText(AppTools.scienceTurnNum(bean.getUse_money()));
                    // Type 1 fixes the amount to the intent's total and blocks editing. The
                    // setText fires the watcher first, and the lines after it then replace
                    // payActual with the full figure. Example: total 1000, bondApr 2, payInterest
                    // 30 gives 1000 - 20 + 30 = 1010.
                    if (type == 1) {
                        double total_money = getActivity().getIntent().getDoubleExtra("total", 0.0);
                        viewHolder.input_amount_edit.setText("" + total_money);
                        //设置不可以编辑
                        viewHolder.input_amount_edit.setFocusable(false);
                        viewHolder.input_amount_edit.setFocusableInTouchMode(false);

                        //设置折价金额
                        double discountMoney = total_money * bondApr / 100;
                        payActual = total_money - discountMoney + payInterest;
                        viewHolder.bond_discount_money.setText(MathUtils.getNumberString(discountMoney));
                        viewHolder.pay_actual.setText(MathUtils.getNumberString(payActual));
                        //设置收益
                        viewHolder.earning_money.setText(MathUtils.getNumberString(bean.getInterest()));
                    }
                }
            });
        }

    }

}
