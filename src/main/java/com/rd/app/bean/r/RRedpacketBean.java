/*
 * A red-packet voucher with amount, name, expiry, status and type. choose and status also have
 * setters, so the client can mark a selection and change the status locally.
 */
package com.rd.app.bean.r;

import java.io.Serializable;

/**
 * 红包
 */
public class RRedpacketBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private int choose;// 客户端选中标记
    private double amount;
    private String name;
    /**
     * This is a primitive long, so a value never set stays 0 rather than null, unlike the Long in
     * RExperienceBean.
     */
    private long expired_time;// 毫秒
    private int status;// -1..4
    private int type;// 1现金

    public long getId() {
        return id;
    }

    public int getChoose() {
        return choose;
    }

    public double getAmount() {
        return amount;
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

    public int getType() {
        return type;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
