/*
 * Request that pairs the email to bind with its verification code, with setters only.
 */
package com.rd.app.bean.s;

/**
 * 绑定邮箱
 */
public class SBindEmailBean {
    private String email;
    private String code;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
