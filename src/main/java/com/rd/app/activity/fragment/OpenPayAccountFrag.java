/*
 * Real-name form that collects a name and an ID card number. On submit it checks, in order, a
 * non-empty name, a non-empty card and the card format, and toasts only the first failing check.
 * When all pass it posts both fields to realnameIdentify and closes the activity on success. Each
 * field's clear button is visible only while that field has focus.
 */
package com.rd.app.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rd.app.bean.s.SRealNameBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_open_payaccount;
import com.rd.framework.activity.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通payAccount
 */
public class OpenPayAccountFrag extends BasicFragment<Frag_open_payaccount> {
    /**
     * Only a result with this request code and RESULT_OK closes the screen in onActivityResult.
     */
    private int OPEN_PAY_CODE = 11;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindEvent();
        setView();

    }

    /**
     * 绑定事件
     */
    private void bindEvent() {
        setHeader(true, getString(R.string.open_pay_account_title), null);
        viewHolder.open_pay_account_btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check order decides the message: an empty card number gets the hint text, not
                // the format error.
                if (!AppTools.checkStringNoNull(viewHolder.open_pay_account_et_name.getText().toString())) {
                    AppTools.toast(getString(R.string.open_pay_account_et_name_hint));
                } else if (!AppTools.checkStringNoNull(viewHolder.open_pay_account_et_card.getText().toString())) {
                    AppTools.toast(getString(R.string.open_pay_account_et_card_hint));
                } else if (!AppTools.isCard(viewHolder.open_pay_account_et_card.getText().toString())) {
                    AppTools.toast(getString(R.string.open_pay_account_et_card_err));
                } else {
                    SRealNameBean sBean = new SRealNameBean();
                    // Both values are read again from the fields when sending, without trimming.
                    sBean.setRealname(viewHolder.open_pay_account_et_name.getText().toString());
                    sBean.setCard_id(viewHolder.open_pay_account_et_card.getText().toString());
                    NetUtils.send("account/realnameIdentify.html", sBean, new EasyRequset() {

                        @Override
                        protected void onData(JSONObject data) throws JSONException {
                            AppTools.toast(getString(R.string.realname_success));
                            // Closes the hosting activity only after the success toast.
                            ActivityUtils.pop(getActivity());
                        }
                    });

                }
            }
        });
        viewHolder.open_pay_account_iv_clear_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the text but leaves focus, so the clear button stays visible.
                viewHolder.open_pay_account_et_card.setText("");
            }
        });
        viewHolder.open_pay_account_iv_clear_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.open_pay_account_et_name.setText("");
            }
        });
        viewHolder.open_pay_account_et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear button follows focus: shown on gain and hidden on loss.
                if (hasFocus) {
                    viewHolder.open_pay_account_iv_clear_name.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.open_pay_account_iv_clear_name.setVisibility(View.GONE);
                }

            }
        });
        viewHolder.open_pay_account_et_card.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewHolder.open_pay_account_iv_clear_card.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.open_pay_account_iv_clear_card.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 初始化状态
     */
    private void setView() {
        // Start state: the second layout hidden and the first shown; runs after bindEvent in
        // onActivityCreated.
        viewHolder.open_account_ll_two.setVisibility(View.GONE);
        viewHolder.open_account_ll_one.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result is only passed on to the superclass.
        if (requestCode == OPEN_PAY_CODE && resultCode == Activity.RESULT_OK) {
            ActivityUtils.pop(getActivity());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
