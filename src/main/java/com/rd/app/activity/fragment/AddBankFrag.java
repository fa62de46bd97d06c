/*
 * Collects a bank card's details and binds the card to the account in two server steps. The bank
 * is picked from a list the server supplies, and the province and city come from a picker. The
 * card number is typed, and the real name comes back from the server. On creation it loads
 * province data and requests the supported banks, the real name and a session id. The get-code
 * button sends the card details with that session id and keeps the returned ticket. The submit
 * button sends the ticket with the typed code and closes the screen on success.
 */
package com.rd.app.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.Gson;
import com.rd.app.activity.ChooseBankAct;
import com.rd.app.activity.ChooseCityAct;
import com.rd.app.bean.BankBean;
import com.rd.app.bean.s.SBankBean;
import com.rd.app.bean.s.SGetBankCode;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.cfg.Countdown;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.app.utils.InitProvinceDatas;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_add_bank_card;
import com.rd.framework.activity.ActivityUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加银行卡
 */
public class AddBankFrag extends BasicFragment<Frag_add_bank_card> implements View.OnClickListener {

    /**
     * 页面返回请求码
     */
    private static final int REQCODE_BANKNAME = 0X10;
    /**
     * Each request code tells onActivityResult which picker's result has arrived.
     */
    private static final int REQCODE_AREAS = 0X20;
    /**
     * Stays null until the toAddBank reply arrives; while it is null, tapping the bank row asks
     * for the list again instead of opening the picker.
     */
    private ArrayList<BankBean> bankList;
    /**
     * Index into bankList taken from the picker's "position" extra; getBindCode uses it to pick
     * the bank id to send.
     */
    private int slPosition;
    /**
     * Both come from splitting the picked "province,city" address, and both are sent with the
     * bind-code request.
     */
    private String province;
    private String city;
    private String realName;
    /**
     * Returned by toAddBank and echoed back with the bind-code request.
     */
    private String sessionId;
    /**
     * Returned by the bind-code reply; AddBank sends it with the typed code to finish the binding.
     */
    private String ticket;

    /** The card-number formatter is added once; a repeated initAddBank only asks for the list. */
    private boolean bankNoWatched;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InitProvinceDatas init = InitProvinceDatas.getInstance();
        init.initProvinceDatas(getActivity());

        initAddBank();
        bindEvent();
    }

    private void bindEvent() {
        setHeader(true, getString(R.string.bank_title), null);
        viewHolder.add_bank_btn_bank_submit.setOnClickListener(this);
        viewHolder.add_bank_rl_bank_areas.setOnClickListener(this);
        viewHolder.add_bank_rl_bank_bankname.setOnClickListener(this);
        viewHolder.bind_bank_tv_get_code.setOnClickListener(this);
    }

    private void initAddBank() {

        // The request goes out on every call, even when the formatter below is already attached,
        // so a retry from onClick still refreshes the list.
        NetUtils.send("account/toAddBank.html", new STokenBean(), new EasyRequset(getActivity()) {

            @Override
            protected void onData(JSONObject data) throws JSONException {
                Gson gson = new Gson();
                // A fresh list replaces the old one, so a second load does not append duplicates.
                bankList = new ArrayList<BankBean>();
                BankBean bean;
                for (int i = 0; i < data.getJSONArray("supports_bank_list").length(); i++) {

                    bean = gson.fromJson(data.getJSONArray("supports_bank_list").getString(i), BankBean.class);
                    bankList.add(bean);
                }
                // Both keys are read with getString, which throws JSONException if either is
                // absent.
                realName = data.getString("realname");
                sessionId = data.getString("session_id");
                viewHolder.add_bank_et_bank_realname.setText(realName);
            }
        });

        if (bankNoWatched) {
            return;
        }
        bankNoWatched = true;
        // 卡号每四位插入一个空格
        viewHolder.add_bank_et_bank_bankno.addTextChangedListener(new TextWatcher() {
            // Shared across callbacks: the lengths detect a real length change, buffer holds a
            // copy of the new text, and konggeNumberB counts the spaces before the edit.
            int beforeTextLength = 0;
            int onTextLength = 0;
            private char[] tempChar;
            boolean isChanged = false;
            int location = 0;
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                onTextLength = s.length();
                buffer.append(s.toString());

                // A reformat is flagged only when the length changed and the text is longer than 3
                // chars. The !isChanged test also makes the nested callback fired by setText clear
                // the flag instead of reformatting again.
                if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged) {
                    isChanged = true;
                } else {
                    isChanged = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Runs before each edit; it empties buffer and counts the spaces in the old text
                // so afterTextChanged can tell how many spaces it adds.
                beforeTextLength = s.length();

                if (buffer.length() > 0) {

                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;

                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ')
                        konggeNumberB++;

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (isChanged) {
                    location = viewHolder.add_bank_et_bank_bankno.getSelectionEnd();
                    int index = 0;
                    // Strips every space first, so the grouping below always starts from bare
                    // digits.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ')
                            buffer.deleteCharAt(index);
                        else
                            index++;
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    // Inserts a space at each index where index % 5 == 4, giving blocks of four.
                    // For example, "123456789" becomes "1234 56789" and then "1234 5678 9". No
                    // trailing space is added, because the loop stops at the last character.
                    while (index < buffer.length()) {
                        if (index % 5 == 4) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // The cursor moves right only by the spaces newly added. For example, typing a
                    // fifth digit turns "1234" into "1234 5", and the cursor goes from 5 to 6, the
                    // end. When spaces are removed, the cursor is not moved left.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamped to [0, length] so Selection.setSelection gets an offset inside the
                    // new text.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // setText fires the watcher again while isChanged is still true; onTextChanged
                    // then resets the flag, so the nested afterTextChanged does nothing.
                    viewHolder.add_bank_et_bank_bankno.setText(str);
                    Editable etable = viewHolder.add_bank_et_bank_bankno.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }
        });
    }

    /**
     * 点击获取验证码
     */
    private void getBindCode() {
        // Called only after onClick has validated the form. A filled bank name means a bank was
        // picked from bankList, so slPosition indexes a loaded list.
        SGetBankCode bankbean = new SGetBankCode();
        bankbean.setCity(city);
        bankbean.setProvince(province);
        // Spaces added by the formatter are stripped so only the digits are sent.
        bankbean.setBankNo(viewHolder.add_bank_et_bank_bankno.getText().toString().replace(" ", ""));
        bankbean.setDictBankId(bankList.get(slPosition).getId());
        bankbean.setSession_id(sessionId);

        NetUtils.send("appSinaAction/tppBindBankCard.html", bankbean, new EasyRequset(getActivity()) {

            @Override
            protected void onData(JSONObject data) throws JSONException {
                // The 60-second countdown on the get-code view starts only after the server
                // accepts the request.
                new Countdown(viewHolder.bind_bank_tv_get_code, 60L, getString(R.string.unit_seconds), false);
                AppTools.toast(getString(R.string.register_et_verification_success));
                ticket = data.getString("ticket");
            }
        });
    }

    /**
     * Sends only the ticket from the last bind-code reply and the typed code; the card details
     * were already sent with getBindCode.
     */
    private void AddBank() {
        SBankBean bankbean = new SBankBean();
        bankbean.setTicket(ticket);
        bankbean.setValidCode(viewHolder.bank_code.getText().toString());
        // The submit button is made unclickable before sending and is passed to EasyRequset along
        // with the request.
        viewHolder.add_bank_btn_bank_submit.setClickable(false);

        NetUtils.send("appSinaAction/tppBindBankCardAdvance.html", bankbean,
                new EasyRequset(getActivity(), viewHolder.add_bank_btn_bank_submit) {

                    @Override
                    protected void onData(JSONObject data) throws JSONException {
                        // On success the activity is popped and a confirmation toast is shown.
                        ActivityUtils.pop(getActivity());
                        AppTools.toast(getString(R.string.bank_card_add_success));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_bank_rl_bank_bankname:
                // Sends the list to ChooseBankAct both as an intent extra and as a fragment
                // argument.
                if (bankList != null && bankList.size() >= 0) {
                    Intent it = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bankList", bankList);
                    it.putExtras(bundle);
                    addArguments("bankList", bankList);
                    ActivityUtils.push(getActivity(), ChooseBankAct.class, it, REQCODE_BANKNAME);
                } else {
                    initAddBank();
                }
                break;
            case R.id.add_bank_rl_bank_areas:
                ActivityUtils.push(getActivity(), ChooseCityAct.class, REQCODE_AREAS);
                break;
            case R.id.bind_bank_tv_get_code:
                // Checks run in order: real name, bank, card number, length, area. The first
                // failing check shows its hint and stops, so at most one toast appears.
                if (TextUtils.isEmpty(viewHolder.add_bank_et_bank_realname.getText().toString())) {
                    AppTools.toast(getString(R.string.bank_realname_hint));
                } else if (TextUtils.isEmpty(viewHolder.add_bank_tv_bank_bankname.getText())) {
                    AppTools.toast(getString(R.string.bank_bankname_hint));
                } else if (TextUtils.isEmpty(viewHolder.add_bank_et_bank_bankno.getText().toString())) {
                    AppTools.toast(getString(R.string.bank_bankno_hint));
                } else if (viewHolder.add_bank_et_bank_bankno.getText().toString().replace(" ", "").length() < 15
                        || viewHolder.add_bank_et_bank_bankno.getText().toString().replace(" ", "").length() > 19) {
                    AppTools.toast(getString(R.string.bank_card_add_right_card));
                } else if (TextUtils.isEmpty(viewHolder.add_bank_tv_bank_areas.getText())) {
                    AppTools.toast(getString(R.string.bank_areas_hint));
                } else {
                    getBindCode();
                }
                break;
            // Runs the same checks as the get-code branch, then also requires a non-empty
            // verification code.
            case R.id.add_bank_btn_bank_submit:
                if (TextUtils.isEmpty(viewHolder.add_bank_et_bank_realname.getText().toString())) {
                    AppTools.toast(getString(R.string.bank_realname_hint));
                } else if (TextUtils.isEmpty(viewHolder.add_bank_tv_bank_bankname.getText())) {
                    AppTools.toast(getString(R.string.bank_bankname_hint));
                } else if (TextUtils.isEmpty(viewHolder.add_bank_et_bank_bankno.getText().toString())) {
                    AppTools.toast(getString(R.string.bank_bankno_hint));
                } else if (viewHolder.add_bank_et_bank_bankno.getText().toString().replace(" ", "").length() < 15
                        || viewHolder.add_bank_et_bank_bankno.getText().toString().replace(" ", "").length() > 19) {
                    AppTools.toast(getString(R.string.bank_card_add_right_card));
                } else if (TextUtils.isEmpty(viewHolder.add_bank_tv_bank_areas.getText())) {
                    AppTools.toast(getString(R.string.bank_areas_hint));
                } else if (TextUtils.isEmpty(viewHolder.bank_code.getText().toString())) {
                    AppTools.toast(getString(R.string.bank_code_hint));
                } else {
                    AddBank();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous bank or area as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQCODE_BANKNAME:
                // 选择银行
                slPosition = data.getIntExtra("position", 0);
                viewHolder.add_bank_tv_bank_bankname.setText(bankList.get(slPosition).getName());
                break;
            case REQCODE_AREAS:
                // 选择银行城市
                String address = data.getStringExtra("address");
                // The address is split on commas. "A,B" gives province A and city B; an address
                // without a comma sets only the province and keeps the previous city.
                String addrStrings[] = address.split(",");
                province = addrStrings[0];
                if (addrStrings.length > 1) {
                    city = addrStrings[1];
                }
                viewHolder.add_bank_tv_bank_areas.setText(address);
                break;
        }
    }
}
