/*
 * Holds the account's phone or email, the new pay password and a session id, all as strings set
 * one by one through setters.
 */
package com.rd.app.bean.s;

/**
 * 重置支付密码
 */
public class SResetPayPwdBean {
    private String phone_or_email;
    private String new_paypwd;
    private String session_id;

    public void setPhone_or_email(String phone_or_email) {
        this.phone_or_email = phone_or_email;
    }

    public void setNew_paypwd(String new_paypwd) {
        this.new_paypwd = new_paypwd;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
}
