/*
 * Bond purchase request: id, uuid, pay password, amount and session id.
 */
package com.rd.app.bean.s;

/**
 * 购买债权
 * 数值字段用包装类型：没调 setter 的为 null，不发送。
 */
public class SDoBondBean {
    private Integer id;
    private String uuid;
    private String paypwd;
    /**
     * The value is boxed from the double setter, so once set it stays non-null and cannot be
     * cleared.
     */
    private Double money;
    private String session_id;

    public void setId(int id) {
        this.id = id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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
}
