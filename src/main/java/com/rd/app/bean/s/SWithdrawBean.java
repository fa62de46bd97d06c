/*
 * Holds the amount, pay password, bank number and session id as strings, each set through its own
 * setter; the amount is not parsed here.
 */
package com.rd.app.bean.s;

/**
 * 提现
 */
public class SWithdrawBean {
    private String money;
    private String paypwd;
    private String bank_no;
    private String session_id;

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPaypwd(String paypwd) {
        this.paypwd = paypwd;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
}
