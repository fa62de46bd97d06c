/*
 * Request that pairs the phone number to bind with its verification code, both Strings with
 * setters only.
 */
package com.rd.app.bean.s;

/**
 * 绑定手机
 */
public class SBindPhoneBean {
    private String verifyPhone;
    private String code;

    public void setVerifyPhone(String verifyPhone) {
        this.verifyPhone = verifyPhone;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
