/*
 * Holds an id and a page number; each stays null until its setter is called.
 */
package com.rd.app.bean.s;

/**
 * 投标记录
 * 数值字段用包装类型：没调 setter 的为 null，不发送。
 */
public class SInvestRecordBean {
    private Integer id;
    private Integer page;

    public void setId(int id) {
        this.id = id;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
