/*
 * Confirms an investment with a pay password. The amount and uuid come from the host activity's
 * intent. Each press of commit sends them, with the typed password, to doInvest. On success it
 * shows a toast, opens InvestSucceedAct with the uuid and amount, and closes this activity.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rd.app.activity.InvestSucceedAct;
import com.rd.app.bean.s.SDoInvestBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.framework.activity.ActivityUtils;
import com.rd.dljr.viewholder.Frag_pay_password_confirm;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPasswordConfirmFrag extends BasicFragment<Frag_pay_password_confirm> {
    /**
     * money and uuid are set once in onActivityCreated; pay_psw is read again on every click.
     */
    private String money, pay_psw, uuid;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHeader(true, "用户密码验证", null);
        money = getActivity().getIntent().getStringExtra("money");
        uuid = getActivity().getIntent().getStringExtra("uuid");
        getViewHolder().commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time so the latest typed value is sent.
                pay_psw = getViewHolder().inpunt_pay_password.getText().toString();
                SDoInvestBean sBean = new SDoInvestBean();
                // money is the string extra parsed on each click, for example "1000.5" becomes
                // 1000.5. A missing or non-numeric extra makes parseDouble throw here.
                sBean.setMoney(Double.parseDouble(money));
                sBean.setUuid(uuid);
                sBean.setPaypwd(pay_psw);
                NetUtils.send("invest/doInvest.html", sBean, new EasyRequset(getActivity()) {

                    @Override
                    protected void onData(JSONObject data) throws JSONException {
                        AppTools.toast(getString(R.string.invest_success));
                        Intent intent = new Intent();
                        intent.putExtra("uuid", uuid);
                        intent.putExtra("invest_amount", Double.parseDouble(money));
                        // Pushes the success screen first, then pops this one.
                        ActivityUtils.push(getActivity(), InvestSucceedAct.class, intent);
                        ActivityUtils.pop(getActivity());
                    }
                });
            }
        });
    }
}
