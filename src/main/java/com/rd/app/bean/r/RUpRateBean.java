/*
 * A rate-increase coupon that UpRateFrag builds with Gson from each up_rate_list element, matching
 * fields by name. choose and status have setters, so the client can change them after parsing.
 */
package com.rd.app.bean.r;

import java.io.Serializable;

/**
 * 加息券
 */
public class RUpRateBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private int choose;// 客户端选中标记
    private double up_apr;// 加息利率
    private String name;
    private long expired_time;// 毫秒
    private int status;

    public long getId() {
        return id;
    }

    public int getChoose() {
        return choose;
    }

    public double getUp_apr() {
        return up_apr;
    }

    public String getName() {
        return name;
    }

    public long getExpired_time() {
        return expired_time;
    }

    public int getStatus() {
        return status;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
