package com.rd.app.bean.s;

/**
 * 借款资料
 * 数值字段用包装类型：没调 setter 的为 null，不发送。
 */
public class SFlowDetailBean {
    private Long uuid;

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }
}
