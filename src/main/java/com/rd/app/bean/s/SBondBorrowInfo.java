package com.rd.app.bean.s;

/**
 * 债权借款资料
 * 数值字段用包装类型：没调 setter 的为 null，不发送。
 */
public class SBondBorrowInfo {
    private Integer borrow_id;

    public void setBorrow_id(int borrow_id) {
        this.borrow_id = borrow_id;
    }
}
