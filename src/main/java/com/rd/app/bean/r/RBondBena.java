/*
 * Read-only row of the bond transfer list: ids, names, remaining days, discount and annual rates,
 * the amount left to invest and progress.
 */
package com.rd.app.bean.r;

/**
 * 债权转让列表项（bond/bondList.html 的 bond_list）
 */
public class RBondBena {
    private int id;
    /**
     * uuid is a long here, while SDoBondBean sends uuid as a String.
     */
    private long uuid;
    private String bond_name;
    private int remain_days;// 剩余天数
    private double bond_apr;// 折价率
    private double apr;
    private String name;
    private double account_wait;// 剩余可投
    private double progress;// 进度 0-100

    public int getId() {
        return id;
    }

    public long getUuid() {
        return uuid;
    }

    public String getBond_name() {
        return bond_name;
    }

    public int getRemain_days() {
        return remain_days;
    }

    public double getBond_apr() {
        return bond_apr;
    }

    public double getApr() {
        return apr;
    }

    public String getName() {
        return name;
    }

    public double getAccount_wait() {
        return account_wait;
    }

    public double getProgress() {
        return progress;
    }
}
