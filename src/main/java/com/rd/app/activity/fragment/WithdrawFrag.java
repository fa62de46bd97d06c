/*
 * Drives the withdrawal screen. On each resume it posts to account/toCash.html and fills the card
 * list, available balance, session id and rule text from the response, then builds a single-choice
 * card dialog from that list. Picking a card stores its index in position and shows the bank name
 * with the last four digits. The submit handler checks the amount and card, packs them with the
 * password and stored session id into an SWithdrawBean, posts to account/doCash.html and opens the
 * returned html in WebViewMarkAct. PointWatch rewrites the amount field as it is typed, keeping
 * two decimals and capping it at the loaded balance.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;

import com.google.gson.Gson;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.bean.BankCardBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.bean.s.SWithdrawBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.SingleSelectDialog;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_withdraw;
import com.rd.framework.activity.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 */
public class WithdrawFrag extends BasicFragment<Frag_withdraw> {

    /**
     * Built by initDialog only after a card list response and null before that, so the card tap
     * checks isRequest before calling show.
     */
    private SingleSelectDialog bankDialog;
    /**
     * Cards in response order; index i here matches bankStr[i] and the dialog's selection
     * position.
     */
    private List<BankCardBean> bankList;
    /**
     * Index into bankList of the chosen card; null means no card has been picked, and submit
     * refuses to send.
     */
    private Integer position;
    /**
     * Session id from the latest toCash response, sent back with each withdrawal request.
     */
    private String sessionId;
    private Double useMoney;//可用余额，请求返回前为null，此时不限制金额
    private String cashMsg;
    /**
     * Kept as a field so the response callback can build its web URL from the same request bean.
     */
    private SWithdrawBean withdraw;
    /**
     * One display label per card, such as a bank name followed by "(7890)", handed to the dialog
     * as its choices.
     */
    private String[] bankStr;
    /**
     * Set true only inside onData, after a response has arrived; until then a tap sends another
     * request instead of showing the dialog.
     */
    private boolean isRequest = false;//是否请求过获取银行卡的数据
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Events are bound once per activity creation, while data loading is left to onResume.
        bindEvent();
    }

    /** 绑定事件 **/
    private void bindEvent() {
        setHeader(true, getString(R.string.withdraw_title), null);

        viewHolder.withdraw_btn_withdraw.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button is disabled first, and every rejecting branch below turns it back on;
                // a new branch must do the same or the button stays dead.
                viewHolder.withdraw_btn_withdraw.setClickable(false);
                String strMoney = viewHolder.withdraw_et_money.getText().toString();
                String strPwd = viewHolder.withdraw_et_pay_pwd.getText().toString();

                if (!AppTools.checkStringNoNull(strMoney)) {
                    AppTools.toast(getString(R.string.withdraw_et_money_hint));
                    viewHolder.withdraw_btn_withdraw.setClickable(true);
                } else if (Double.parseDouble(strMoney) < 1) {
                    AppTools.toast(getString(R.string.withdraw_et_money_err));
                    viewHolder.withdraw_btn_withdraw.setClickable(true);
                } else if (position == null) {
                    AppTools.toast(getString(R.string.withdraw_bank_card_hint));
                    viewHolder.withdraw_btn_withdraw.setClickable(true);
                } else {

                    withdraw = new SWithdrawBean();
                    withdraw.setMoney(strMoney);
                    // The pay password goes out Base64-encoded from the platform default charset
                    // bytes; Base64.DEFAULT also appends a line break to the encoded text.
                    withdraw.setPaypwd(Base64.encodeToString(strPwd.getBytes(), Base64.DEFAULT));
                    // The full account number of the chosen card is sent, not the four-digit
                    // label.
                    withdraw.setBank_no(bankList.get(position).getBankAccountNo());
                    withdraw.setSession_id(sessionId);
                    viewHolder.withdraw_btn_withdraw.setClickable(false);

                    NetUtils.send("account/doCash.html", withdraw, new EasyRequset(getActivity(), viewHolder.withdraw_btn_withdraw) {
                        @Override
                        protected void onData(JSONObject js) throws JSONException {
                            // On success the server's html is shown in WebViewMarkAct under the
                            // withdrawal title.
                            Intent intent = new Intent();
                            intent.putExtra("title", getString(R.string.withdraw_title));
                            intent.putExtra("url", NetUtils.setWebUrl("account/doRecharge.html",withdraw));
                            intent.putExtra("html", js.getString("html"));
                            ActivityUtils.push(getActivity(), WebViewMarkAct.class, intent);
                        }
                    });
                    viewHolder.withdraw_btn_withdraw.setClickable(true);
                }

            }
        });

        //选择提现银行卡
        viewHolder.withdraw_tv_bank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRequest) {//如果没请求过获取银行卡的数据 先去请求数据
                    // A tap before any data has arrived only sends the request; onData builds the
                    // dialog but does not open it, so a second tap is needed.
                    initWithDraw();
                } else {//显示提现银行卡的dialog
                    bankDialog.show();
                }
            }
        });

        //提现金额输入框
        this.viewHolder.withdraw_et_money.addTextChangedListener(new PointWatch());
        // The clear icon is visible only while the field has focus; the password field below
        // follows the same rule.
        viewHolder.withdraw_et_money.setOnFocusChangeListener(new OnFocusChangeListener() {//监听提现金额输入框获取焦点事件
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewHolder.withdraw_iv_clear_money.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.withdraw_iv_clear_money.setVisibility(View.GONE);
                }
            }
        });
        //监听提现密码输入框获取焦点事件
        viewHolder.withdraw_et_pay_pwd.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewHolder.withdraw_iv_clear_pwd.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.withdraw_iv_clear_pwd.setVisibility(View.GONE);
                }
            }
        });

        //清楚提现金额
        viewHolder.withdraw_iv_clear_money.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.withdraw_et_money.setText("");
            }
        });

        //清楚提现密码
        viewHolder.withdraw_iv_clear_pwd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.withdraw_et_pay_pwd.setText("");
            }
        });

    }

    /** 获取提现银行卡列表、可用余额和提现规则 **/
    private void initWithDraw() {

        // The request body is only a new STokenBean; the session id and balance come back in the
        // response.
        NetUtils.send("account/toCash.html", new STokenBean(), new EasyRequset(getActivity(), true) {

            @Override
            protected void onData(JSONObject js) throws JSONException {
                isRequest = true;
                Gson gson = new Gson();
                JSONArray jsonArray = js.getJSONArray("banklist");
                // bankStr is sized to the array; an empty banklist gives a dialog with no choices,
                // and position stays null.
                bankStr = new String[jsonArray.length()];
                bankList = new ArrayList<BankCardBean>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    BankCardBean bankBean = gson.fromJson(jsonArray.getString(i),
                            BankCardBean.class);
                    bankList.add(bankBean);

                    String bankNo = bankBean.getBankAccountNo();
                    // For example, "6222021234567890" is shown as "7890"; numbers of four digits
                    // or fewer are shown whole.
                    if (bankNo.length() > 4) {//如果银行卡号的长度大于4位， 截取后四位
                        bankNo = bankNo.substring(bankNo.length() - 4, bankNo.length());
                    }

                    bankStr[i] = bankBean.getBankname() + "(" + bankNo + ")";
                }
                // initDialog must run after the loop because it hands the filled bankStr to the
                // dialog.
                initDialog();
                // From here on PointWatch caps typed amounts at this balance.
                useMoney = js.getDouble("use_money");
                sessionId = js.getString("session_id");
                viewHolder.withdraw_tv_use_money.setText(AppTools.scienceTurnNum(js
                        .getDouble("use_money")));
                viewHolder.withdraw_tv_rule.setText(js.getString("rule"));
            }

        });
    }

    /**
     * 初始化银行卡数据Dialog
     */
    private void initDialog() {


        // Each call replaces the previous dialog, so after a reload the choices match the new
        // bankStr.
        bankDialog = dia.getSingleSelectDialog(getActivity(), new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog's index is used directly on bankList, which relies on both being
                // built in the same loop.
                position = bankDialog.getSelectPosition();
                BankCardBean bankCard = bankList.get(position);

                String bankNo = bankCard.getBankAccountNo();
                if (bankNo.length() > 4) {//大于4 位截取后4位
                    bankNo = bankNo
                            .substring(bankNo.length() - 4, bankNo.length());
                }
                viewHolder.withdraw_tv_bank
                        .setText(bankCard.getBankname() + "(" + bankNo + ")");
                bankDialog.dismiss();
            }
        }, bankStr);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Cards, balance and session id are reloaded on every resume, for example after returning
        // from the web view.
        initWithDraw();
    }
    /**
     * Each setText inside onTextChanged fires this watcher again, so a corrected value is checked
     * again until no rule changes it. setText also moves the cursor to the start, which is why the
     * last step puts it back at the end.
     */
    class PointWatch implements TextWatcher {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //判断是否输入.点 如果是小数判断小数位数是否大于2位
            String[] temp = s.toString().split("\\.");//根据.点拆分金额 如果存在.点数组的长度大于1
            if (temp.length > 1 && temp[0].length() > 0) {//判断是否有小数点且整数部分不为空（".5"走下面加0）
                // For example, "12.345" becomes "12.34" by dropping the last character; this trims
                // one digit per change, matching input that grows one character at a time.
                if (temp[1].length() > 2) {//有小数点 判断小数点后位数是否大于2位， 大于2位截取到2位
                    viewHolder.withdraw_et_money.setText(s.toString().substring(0,
                            s.toString().length() - 1));
                }
                if (temp[0].length() > 0 && temp[1].length() > 0) {//整数部分和小数部分都不为空
                    // For example, with a balance of 100.5, typing "200.1" sets the field to
                    // "100.5".
                    if (useMoney != null && Double.parseDouble(s.toString()) > useMoney) {
                        viewHolder.withdraw_et_money.setText(String.valueOf(useMoney));
                    }
                    // Only zero values longer than three characters reset: "0.00" (length 4)
                    // becomes "0", while "0.0" is left alone.
                    if (Double.parseDouble(s.toString()) == 0 && s.length() > 3) {
                        viewHolder.withdraw_et_money.setText("0");
                    }
                } else {
                    // Reached when two dots are adjacent: "12..5" splits into "12", "" and "5",
                    // and only the integer part is compared.
                    if (useMoney != null && Double.parseDouble(temp[0]) > useMoney) {
                        viewHolder.withdraw_et_money.setText(AppTools
                                .scienceTurnNum(useMoney));
                    }
                    if (Double.parseDouble(temp[0]) == 0 && s.length() > 3) {
                        viewHolder.withdraw_et_money.setText("0");
                    }
                }

            } else {
                if (s.length() > 0) {
                    // For example, ".5" is rewritten to "0.5".
                    if (s.toString().substring(0, 1).equals(".")) {//如果以金额小数点开头的 在输入金额前加0
                        viewHolder.withdraw_et_money.setText("0" + s);
                    } else {
                        // Also covers "12.", because split drops the trailing empty string,
                        // leaving one part, and Double.parseDouble accepts "12.".
                        if (useMoney != null && Double.parseDouble(s.toString()) > useMoney) {
                            viewHolder.withdraw_et_money.setText(AppTools
                                    .scienceTurnNum(useMoney));
                        }
                        // For example, "0000" collapses to "0", while "000" stays.
                        if (Double.parseDouble(s.toString()) == 0 && s.length() > 3) {
                            viewHolder.withdraw_et_money.setText("0");
                        }
                    }
                }
            }
            viewHolder.withdraw_et_money.setSelection(viewHolder.withdraw_et_money
                    .getText().toString().length());
        }
    }

}
