/*
 * Login result holding the user id, login name and session token, all Strings with getters only.
 */
package com.rd.app.bean.r;

/**
 * 登录信息（user/doLogin.html 整体）
 */
public class RUserInfoBean {
    private String user_id;
    private String username;// 登录名
    private String token;// 会话凭证

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }
}
