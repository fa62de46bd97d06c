/*
 * Request that checks a password-reset code, where phone_or_email carries either a phone number or
 * an email.
 */
package com.rd.app.bean.s;

/**
 * 校验找回密码验证码
 */
public class SForgetPwdBean {
    private String phone_or_email;
    private String code;

    public void setPhone_or_email(String phone_or_email) {
        this.phone_or_email = phone_or_email;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
