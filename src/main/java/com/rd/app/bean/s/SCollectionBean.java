/*
 * Repayment-plan request with page, status and page size.
 */
package com.rd.app.bean.s;

/**
 * 回款计划
 * 数值字段用包装类型：没调 setter 的为 null，不发送。
 */
public class SCollectionBean {
    private Integer page;
    private Integer status;
    private Integer pagesize;

    /**
     * Each setter boxes its int, so once a field is set it can never return to null.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}
