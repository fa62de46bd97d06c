/*
 * One repayment detail row: the amount received as a double, with the period and time values as
 * Strings.
 */
package com.rd.app.bean.r;

/**
 * 回款明细（account/repayPlan.html 的 invest_list）
 */
public class RReturnContentBean {
    /**
     * rmoney is the only numeric field here, and every other value arrives as text.
     */
    private double rmoney;
    private String time_next;
    private String nper;
    private String back_per;
    private String per;
    private String time_back;

    public double getRmoney() {
        return rmoney;
    }

    public String getTime_next() {
        return time_next;
    }

    public String getNper() {
        return nper;
    }

    public String getBack_per() {
        return back_per;
    }

    public String getPer() {
        return per;
    }

    public String getTime_back() {
        return time_back;
    }
}
