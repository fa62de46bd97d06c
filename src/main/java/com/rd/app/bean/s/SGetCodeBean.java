/*
 * Holds a single string for the recovery-code request, set through its only setter.
 */
package com.rd.app.bean.s;

/**
 * 获取找回密码验证码
 */
public class SGetCodeBean {
    private String phone_or_email;

    public void setPhone_or_email(String phone_or_email) {
        this.phone_or_email = phone_or_email;
    }
}
