package com.rd.app.bean.r;

/**
 * 充值记录（account/rechargeLogList.html 的 recharge_log_list）
 */
public class RRechargeBean {
    private double money;
    private String status;// 1成功 0处理中 其他失败
    private String addtime;// yyyy-MM-dd HH:mm:ss

    public double getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    public String getAddtime() {
        return addtime;
    }
}
