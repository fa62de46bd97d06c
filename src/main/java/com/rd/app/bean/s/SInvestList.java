/*
 * Holds paging values and a tender id for a list request; each value stays null until its setter
 * runs.
 */
package com.rd.app.bean.s;

/**
 * 分页列表
 * 数值字段用包装类型：没调 setter 的为 null，不发送。
 */
public class SInvestList {
    private Integer page;
    private Integer pagesize;
    private Integer tender_id;

    /**
     * The int is boxed here, so after any call the field is non-null, even when the value is 0.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setTender_id(int tender_id) {
        this.tender_id = tender_id;
    }
}
