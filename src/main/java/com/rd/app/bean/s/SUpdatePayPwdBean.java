/*
 * Holds type, old and new pay password as strings; type is a String here, not a number.
 */
package com.rd.app.bean.s;

/**
 * 修改支付密码
 */
public class SUpdatePayPwdBean {
    private String type;
    private String old_paypwd;
    private String new_paypwd;

    public void setType(String type) {
        this.type = type;
    }

    public void setOld_paypwd(String old_paypwd) {
        this.old_paypwd = old_paypwd;
    }

    public void setNew_paypwd(String new_paypwd) {
        this.new_paypwd = new_paypwd;
    }
}
