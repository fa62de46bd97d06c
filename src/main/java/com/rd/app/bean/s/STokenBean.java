package com.rd.app.bean.s;

/**
 * 只带登录凭证的请求
 */
public class STokenBean {
}
