/*
 * Holds the old and new login passwords as strings, each set through its own setter.
 */
package com.rd.app.bean.s;

/**
 * 修改登录密码
 */
public class SUpdatePwdBean {
    private String old_pwd;
    private String new_pwd;

    public void setOld_pwd(String old_pwd) {
        this.old_pwd = old_pwd;
    }

    public void setNew_pwd(String new_pwd) {
        this.new_pwd = new_pwd;
    }
}
