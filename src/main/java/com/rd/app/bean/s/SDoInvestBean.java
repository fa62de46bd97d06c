/*
 * Bid request: the loan id and uuid, an optional targeted-loan password, the pay password, amount
 * and session id, and the red packets, rate coupon and experience vouchers to apply.
 */
package com.rd.app.bean.s;

/**
 * 投标
 * 数值字段用包装类型：没调 setter 的为 null，不发送。
 */
public class SDoInvestBean {
    private Integer id;
    private String uuid;
    private String pwd;// 定向标密码
    private String paypwd;
    private Double money;
    private String session_id;
    /**
     * red_envelope_ids and experience_ids each hold their ids in a single String built by the
     * caller.
     */
    private String red_envelope_ids;
    /**
     * Left unset, this stays null, while setting 0 sends an explicit 0, which here means no
     * coupon.
     */
    private Long up_rate_id;// 0 = 不用
    private String experience_ids;

    public void setId(int id) {
        this.id = id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setPaypwd(String paypwd) {
        this.paypwd = paypwd;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setRed_envelope_ids(String red_envelope_ids) {
        this.red_envelope_ids = red_envelope_ids;
    }

    public void setUp_rate_id(long up_rate_id) {
        this.up_rate_id = up_rate_id;
    }

    public void setExperience_ids(String experience_ids) {
        this.experience_ids = experience_ids;
    }
}
