/*
 * Holds a boxed int id, a boxed long uuid and a string user_id; the two numbers stay null until
 * set.
 */
package com.rd.app.bean.s;

/**
 * 标详情
 * 数值字段用包装类型：没调 setter 的为 null，不发送。
 */
public class SProductDetailBean {
    private Integer id;
    private Long uuid;
    private String user_id;

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Here uuid is a long, while SToInvestBean keeps its uuid as a String.
     */
    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
