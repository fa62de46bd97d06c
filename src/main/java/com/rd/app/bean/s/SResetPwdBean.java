/*
 * Holds the account's phone or email, the new login password and a session id, each set through
 * its own setter.
 */
package com.rd.app.bean.s;

/**
 * 重置登录密码
 */
public class SResetPwdBean {
    private String phone_or_email;
    private String pwd;
    private String session_id;

    public void setPhone_or_email(String phone_or_email) {
        this.phone_or_email = phone_or_email;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
}
