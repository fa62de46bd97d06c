/*
 * One repayment-plan period: name, period text, capital and interest as doubles, and the due time.
 */
package com.rd.app.bean.r;

/**
 * 回款计划（account/repayPlan.html 的 repay_plan_list）
 */
public class RMyCollectionRecordBean {
    private String name;
    private String period;// 当前期/总期数
    private double capital;
    private double interest;
    /**
     * The value is in seconds, not milliseconds as in RMsgBean or RCollecionBean, so multiply by
     * 1000 first.
     */
    private long repayment_time;// 秒

    public String getName() {
        return name;
    }

    public String getPeriod() {
        return period;
    }

    public double getCapital() {
        return capital;
    }

    public double getInterest() {
        return interest;
    }

    public long getRepayment_time() {
        return repayment_time;
    }
}
