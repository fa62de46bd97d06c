/*
 * Holds one row of a user's investment record, keeping rates as Strings and money amounts as
 * doubles, with plain getters and setters that store and return values unchanged.
 */
package com.rd.app.bean.r;

public class RMyInvestRecordBean {

    /**
     * apr, up_apr and up_award are Strings, so any arithmetic on them needs parsing first, and an
     * unset one stays null.
     */
    private String apr;
    /**
     * start_date is a long while end_date is a String, so comparing the two or computing a
     * duration requires converting one to the other's form first.
     */
    private String end_date;
    private int id;
    /**
     * interest, wait_interest and repayment_yes_interest are separate doubles that the bean does
     * not reconcile; nothing here makes paid and waiting interest add up to interest.
     */
    private double interest;
    private double money;
    private String name;
    private double repayment_yes_interest;
    private long start_date;
    private int status;
    /**
     * status_str is set independently of status, so changing status does not update the text.
     */
    private String status_str;
    private String up_apr;
    private String up_award;
    private long uuid;
    private double wait_interest;

    public long getStart_date() {
        return start_date;
    }

    public void setStart_date(long start_date) {
        this.start_date = start_date;
    }

    public String getApr() {
        return apr;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public String getUp_apr() {
        return up_apr;
    }

    public void setUp_apr(String up_apr) {
        this.up_apr = up_apr;
    }

    public String getUp_award() {
        return up_award;
    }

    public void setUp_award(String up_award) {
        this.up_award = up_award;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public double getWait_interest() {
        return wait_interest;
    }

    public void setWait_interest(double wait_interest) {
        this.wait_interest = wait_interest;
    }

    public double getRepayment_yes_interest() {
        return repayment_yes_interest;
    }

    public void setRepayment_yes_interest(double repayment_yes_interest) {
        this.repayment_yes_interest = repayment_yes_interest;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
