/*
 * Holds an id as a boxed int and a uuid kept as a String; id stays null until set.
 */
package com.rd.app.bean.s;

/**
 * 进入投标页
 * 数值字段用包装类型：没调 setter 的为 null，不发送。
 */
public class SToInvestBean {
    private Integer id;
    private String uuid;

    public void setId(int id) {
        this.id = id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
