/*
 * Lists the user's bound bank cards and lets a tap remove one through a two-step server exchange.
 * The list is fetched in onResume, so returning from the add-card screen refreshes it. Each reply
 * rebuilds bankList, rebinds the adapter and switches between the list and the empty placeholder.
 * A tap first confirms the card by its last four digits, then requests a ticket and session id. An
 * input dialog then takes a code, and sending it removes the card and reloads the list.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.rd.act.adapter.BankCardAdapter;
import com.rd.app.activity.AddBankAct;
import com.rd.app.bean.BankCardBean;
import com.rd.app.bean.s.SDelBankBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_bank;
import com.rd.framework.activity.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡展示列表
 */
public class BankFrag extends BasicFragment<Frag_bank> {

    /**
     * 银行卡适配器
     */
    private BankCardAdapter adapter;
    /**
     * 银行卡集合
     */
    private List<BankCardBean> bankList;
    private Integer bankNum = 0;
    /**
     * Holds whichever dialog is current; each step replaces it, so dismiss calls act on the dialog
     * being shown.
     */
    private Dialog dialog;

    /**
     * 删除银行卡验证用的票据
     */
    private String ticket;
    /**
     * Returned with the ticket by disableBank and sent back with the removal request.
     */
    private String sessionId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // At creation bankList is still null; the adapter is rebuilt after each list reply.
        bindEvent();
        bindAdapter();

    }

    /**
     * 事件绑定
     */
    private void bindEvent() {
        viewHolder.bank_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int position,
                                    long arg3) {

                // 删除卡号后四位显示变量
                String bankNo = bankList.get(position).getBankAccountNo();
                // Keeps the last four characters; "6222000011112222" gives "2222" in the confirm
                // text.
                final String slBankNo = bankNo.substring(bankNo.length() - 4, bankNo.length());
                dialog = dia.getHintDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Starts the removal flow for the tapped position, then closes the confirm
                        // dialog.
                        delBankGetCode(position);
                        dialog.dismiss();
                    }
                }, getString(R.string.bank_sure_del_card, slBankNo), true);
                dialog.show();
            }
        });
    }

    /**
     * 绑定可用银行卡适配器
     */
    private void bindAdapter() {
        // A new adapter is built on each call, because bankList is replaced by a new list object
        // on each reply rather than changed in place.
        adapter = new BankCardAdapter(getActivity(), bankList);
        viewHolder.bank_list.setAdapter(adapter);
        // This header action opens AddBankAct; the non-empty branch of the list reply replaces it
        // with a header that has no action.
        setHeader(true, getString(R.string.bank_card), getString(R.string.bank_change_card), new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                ActivityUtils.push(getActivity(), AddBankAct.class, intent);
            }
        });
    }

    /**
     * 获取银行卡列表
     */
    private void initBankList() {

        NetUtils.send("account/banklist.html", new STokenBean(), new EasyRequset(getActivity(), true, AddBankAct.class) {

            @Override
            protected void onData(JSONObject data) throws JSONException {
                System.out.println(data);
                Gson gson = new Gson();
                bankList = new ArrayList<BankCardBean>();
                BankCardBean bean;
                // The "banklist" key must be present; getJSONArray throws JSONException otherwise.
                JSONArray array = data.getJSONArray("banklist");
                for (int i = 0; i < array.length(); i++) {
                    bean = gson.fromJson(array.getString(i), BankCardBean.class);
                    bankList.add(bean);

                }
                // An empty list hides the ListView, shows the placeholder and, through bindAdapter,
                // the add-card button in the header.
                if (data == null || bankList.size() == 0) {
                    viewHolder.bank_list.setVisibility(View.GONE);
                    viewHolder.bank_rl_none.setVisibility(View.VISIBLE);
                    bindAdapter();
                } else {
                    viewHolder.bank_list.setVisibility(View.VISIBLE);
                    viewHolder.bank_rl_none.setVisibility(View.GONE);
                    bindAdapter();
                    // With one or more cards the add action is removed, so adding is offered only
                    // while the list is empty.
                    if (bankList.size() >= 1) {
                        setHeader(true, getString(R.string.bank_card), "", null);
                    } else {
                        setHeader(true, getString(R.string.bank_card), getString(R.string.bank_change_card), new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                Intent intent = new Intent();
                                ActivityUtils.push(getActivity(), AddBankAct.class, intent);
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * 点删除银行卡后获取验证码
     *
     * @param position 银行卡集合中位置
     */
    private void delBankGetCode(final int position) {
        SDelBankBean bean = new SDelBankBean();
        // The card id and security status come from the tapped position in the current bankList.
        bean.setTppCardId(bankList.get(position).getTppCardId());
        bean.setSecurityCardStatus(bankList.get(position).getSecurityCardStatus());
        NetUtils.send("account/disableBank.html", bean, new EasyRequset(getActivity(), true, AddBankAct.class) {
            @Override
            protected void onData(JSONObject data) throws JSONException {
                ticket = data.getString("ticket");
                sessionId = data.getString("session_id");
                dialog.dismiss();
                // The first listener only closes the input dialog; the second sends the typed code
                // through delBank.
                dialog = dia.getInputDialog(getActivity(), new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        delBank();
                        dialog.dismiss();
                    }
                }, getString(R.string.app_name), getString(R.string.bank_del_code), true, false);
                dialog.show();
            }
        });
    }

    /**
     * 删除银行卡
     */
    private void delBank() {
        SDelBankBean bean = new SDelBankBean();
        bean.setTicket(ticket);
        // The code is read from the input field of the dialog opened in delBankGetCode.
        bean.setValidCode(dia.et_input.getText().toString());
        bean.setSession_id(sessionId);
        NetUtils.send("account/disableBankAdvance.html", bean, new EasyRequset(getActivity(), true, AddBankAct.class) {
            @Override
            protected void onData(JSONObject data) throws JSONException {
                dialog.dismiss();
                // The list is reloaded after a successful removal so the removed card disappears.
                initBankList();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the fragment resumes, which also covers the first display.
        initBankList();
    }

}
