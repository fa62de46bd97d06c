/*
 * One automatic-bid log entry: loan name, time in milliseconds, bid amount as a String and a
 * remark, with getters only.
 */
package com.rd.app.bean.r;

/**
 * 自动投标记录（invest/myAutoLog.html 的 list）
 */
public class RAutoRecordBean {
    private String borrow_name;
    private long add_time;// 毫秒
    private String tender_money;
    private String remark;

    public String getBorrow_name() {
        return borrow_name;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getTender_money() {
        return tender_money;
    }

    public String getRemark() {
        return remark;
    }
}
