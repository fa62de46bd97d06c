/*
 * Summary of one investment: status, interest and capital as doubles, plus add time, repayment
 * style and project number as Strings, all read-only.
 */
package com.rd.app.bean.r;

/**
 * 投资详情（account/repayPlan.html 整体）
 */
public class RInvestContentBean {
    private String status;
    private double interest;
    private double capital;
    /**
     * addtime is a String here, while several other beans hold times as long.
     */
    private String addtime;
    private String style;// 还款方式
    private String project_no;

    public String getStatus() {
        return status;
    }

    public double getInterest() {
        return interest;
    }

    public double getCapital() {
        return capital;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getStyle() {
        return style;
    }

    public String getProject_no() {
        return project_no;
    }
}
