/*
 * Holds a login name and password as plain strings, each written only through its setter.
 */
package com.rd.app.bean.s;

/**
 * 登录
 */
public class SLoginBean {
    private String id;// 登录名
    private String pwd;

    public void setId(String id) {
        this.id = id;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
