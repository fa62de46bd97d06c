/*
 * Holds the values used before placing an investment: amount limits, the user's usable money,
 * coupon and experience-money counts and eligibility flags, each stored and returned as set
 * without any checks between them.
 */
package com.rd.app.bean.r;

public class RToInvestBean {

    private double interest;
    private double tender_red_package_rate;
    private double account_wait;
    /**
     * lowest_account and most_account are longs while use_money is a double; the bean does not
     * check that lowest_account is at most most_account or compare either with use_money.
     */
    private long lowest_account;
    private long most_account;
    private double use_money;
    private String session_id;
    private int freeze;
    /**
     * red_envelope_count, up_rate_count and experience_count are independent counts; nothing here
     * updates them when other fields change.
     */
    private int red_envelope_count;
    private int up_rate_count;
    /**
     * can_tender, can_use_experience and is_directional are int flags, not booleans, so an unset
     * one reads 0, which for can_tender means the same as "cannot invest".
     */
    private int can_tender; // 1可以投资，0不可以投资
    private int can_use_experience; // “1”可使用体验金”0”不可使用
    /**
     * can_use_experience_money is an int while experienceMoney is a double, so a fractional
     * experience amount such as 50.5 fits only the latter and would be truncated in the former.
     */
    private int can_use_experience_money;//可用体验金
    private int experience_count;//可使用体验金投资笔数
    private int is_directional;//定向标 是/否
    /**
     * experienceMoney uses camelCase unlike the other fields, so bean-based mappers expose it as
     * experienceMoney rather than experience_money, and clients must use that name.
     */
    private double experienceMoney;//实际投资需要用到的体验金额度

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public double getTender_red_package_rate() {
        return tender_red_package_rate;
    }

    public void setTender_red_package_rate(double tender_red_package_rate) {
        this.tender_red_package_rate = tender_red_package_rate;
    }

    public double getAccount_wait() {
        return account_wait;
    }

    public void setAccount_wait(double account_wait) {
        this.account_wait = account_wait;
    }

    public long getLowest_account() {
        return lowest_account;
    }

    public void setLowest_account(long lowest_account) {
        this.lowest_account = lowest_account;
    }

    public long getMost_account() {
        return most_account;
    }

    public void setMost_account(long most_account) {
        this.most_account = most_account;
    }

    public double getUse_money() {
        return use_money;
    }

    public void setUse_money(double use_money) {
        this.use_money = use_money;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public int getFreeze() {
        return freeze;
    }

    public void setFreeze(int freeze) {
        this.freeze = freeze;
    }

    public int getRed_envelope_count() {
        return red_envelope_count;
    }

    public void setRed_envelope_count(int red_envelope_count) {
        this.red_envelope_count = red_envelope_count;
    }

    public int getUp_rate_count() {
        return up_rate_count;
    }

    public void setUp_rate_count(int up_rate_count) {
        this.up_rate_count = up_rate_count;
    }

    public int getCan_tender() {
        return can_tender;
    }

    public void setCan_tender(int can_tender) {
        this.can_tender = can_tender;
    }

    public int getCan_use_experience() {
        return can_use_experience;
    }

    public void setCan_use_experience(int can_use_experience) {
        this.can_use_experience = can_use_experience;
    }

    public int getCan_use_experience_money() {
        return can_use_experience_money;
    }

    public void setCan_use_experience_money(int can_use_experience_money) {
        this.can_use_experience_money = can_use_experience_money;
    }

    public int getExperience_count() {
        return experience_count;
    }

    public void setExperience_count(int experience_count) {
        this.experience_count = experience_count;
    }

    public int getIs_directional() {
        return is_directional;
    }

    public void setIs_directional(int is_directional) {
        this.is_directional = is_directional;
    }

    public double getExperienceMoney() {
        return experienceMoney;
    }

    public void setExperienceMoney(double experienceMoney) {
        this.experienceMoney = experienceMoney;
    }
}
