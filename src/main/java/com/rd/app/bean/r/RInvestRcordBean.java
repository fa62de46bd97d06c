/*
 * One bid record, in which the amounts and the time are Strings and type records how the bid was
 * placed.
 */
package com.rd.app.bean.r;

/**
 * 投标记录（invest/tenderList.html、bond/tenderList.html 的 tender_list）
 */
public class RInvestRcordBean {
    private String username;
    /**
     * The value is in seconds, so multiply by 1000 before treating it as milliseconds, for example
     * for java.util.Date.
     */
    private String addtime;// 秒
    private String money;
    private String tender_money;
    private int type;// 0手动 1自动 2手机

    public String getUsername() {
        return username;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getMoney() {
        return money;
    }

    public String getTender_money() {
        return tender_money;
    }

    public int getType() {
        return type;
    }
}
