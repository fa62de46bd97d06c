/*
 * Holds the amount as a String with a session id, so no number formatting or rounding happens
 * here.
 */
package com.rd.app.bean.s;

/**
 * 充值
 */
public class SRechargeBean {
    private String money;
    private String session_id;

    public void setMoney(String money) {
        this.money = money;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
}
