/*
 * One fund-log entry: name, time in milliseconds, amount as a String and hide_to_username, with
 * getters only.
 */
package com.rd.app.bean.r;

/**
 * 资金记录（account/logList.html 的 log_list）
 */
public class RCollecionBean {
    private String name;
    private long addtime;// 毫秒
    private String money;
    private String hide_to_username;

    public String getName() {
        return name;
    }

    public long getAddtime() {
        return addtime;
    }

    public String getMoney() {
        return money;
    }

    public String getHide_to_username() {
        return hide_to_username;
    }
}
