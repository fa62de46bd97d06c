package com.rd.app.bean.s;

/**
 * 可转让债权列表
 * 数值字段用包装类型：没调 setter 的为 null，不发送。
 */
public class SCanTransferBean {
    private Integer page;

    public void setPage(int page) {
        this.page = page;
    }
}
