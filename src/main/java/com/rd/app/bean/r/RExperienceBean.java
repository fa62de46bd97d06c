/*
 * An experience-fund voucher with face value, name, expiry and status. choose is the only field
 * with a setter, so it is the one value the client changes.
 */
package com.rd.app.bean.r;

import java.io.Serializable;

/**
 * 体验金
 */
public class RExperienceBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private int choose;// 客户端选中标记
    private double money;// 面额
    private String name;
    /**
     * This is a boxed Long, unlike the long expiry in RRedpacketBean and RUpRateBean, so it can be
     * null, and unboxing it then throws.
     */
    private Long expired_time;// 毫秒
    private int status;// -1过期 0可用 1已使用 2失效 3/4冻结

    public long getId() {
        return id;
    }

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }

    public double getMoney() {
        return money;
    }

    /** 与 getMoney() 同一个面额（选择页用两者加减同一个合计） */
    public double getAmount() {
        return money;
    }

    public String getName() {
        return name;
    }

    public Long getExpired_time() {
        return expired_time;
    }

    public int getStatus() {
        return status;
    }
}
