/*
 * One withdrawal record, in which amount, fee, status and time are all Strings.
 */
package com.rd.app.bean.r;

/**
 * 提现记录（account/cashLogList.html 的 cash_log_list）
 */
public class RCashRecordBean {
    private String money;
    /**
     * Compare status as text, for example "4".equals(getStatus()), because it is a String, not a
     * number.
     */
    private String status;// 1成功 4申请中 8处理中 2失败
    private String addtime;// yyyy-MM-dd HH:mm:ss
    private String fee;

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getFee() {
        return fee;
    }
}
