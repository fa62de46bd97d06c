/*
 * Recommended product on the home page: ids, name, rate, minimum amount, term, term unit and
 * progress, all read-only.
 */
package com.rd.app.bean.r;

/**
 * 首页推荐标（index.html 整体）
 */
public class RProductBean {
    private int id;// 0 = 无
    private long uuid;
    private String name;
    private double apr;
    private long lowest_account;// 起投金额
    private String time_limit;
    /**
     * This is the unit for time_limit: is_day 1 with time_limit "30" reads as 30 days, and any
     * other is_day value reads as 30 months.
     */
    private int is_day;// 1按天 其他按月
    private double scales;// 进度

    public int getId() {
        return id;
    }

    public long getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public double getApr() {
        return apr;
    }

    public long getLowest_account() {
        return lowest_account;
    }

    public String getTime_limit() {
        return time_limit;
    }

    public int getIs_day() {
        return is_day;
    }

    public double getScales() {
        return scales;
    }
}
