/*
 * Holds a string nid and a boxed page number; page stays null until setPage is called.
 */
package com.rd.app.bean.s;

/**
 * 公告列表
 * 数值字段用包装类型：没调 setter 的为 null，不发送。
 */
public class SNoticeListBean {
    private String nid;
    private Integer page;

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
