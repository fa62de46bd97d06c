/*
 * Holds the values for a bond-transfer request: two boxed doubles, one name string and five boxed
 * ints. The setters take primitives and box them, so each field stays null until its setter has
 * run. A value of 0 or 0.0 therefore counts as set.
 */
package com.rd.app.bean.s;

/**
 * 发布债权转让
 * 数值字段用包装类型：没调 setter 的为 null，不发送。
 */
public class STransferBean {
    private Double bond_apr;
    private Double bond_money;
    private String bond_name;
    private Integer id;
    private Integer borrow_id;
    private Integer kfid;
    private Integer type;
    private Integer borrow_tender_id;

    /**
     * The double is boxed as is; no rounding or scaling happens here, so 5.25 is stored as 5.25.
     */
    public void setBond_apr(double bond_apr) {
        this.bond_apr = bond_apr;
    }

    public void setBond_money(double bond_money) {
        this.bond_money = bond_money;
    }

    public void setBond_name(String bond_name) {
        this.bond_name = bond_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBorrow_id(int borrow_id) {
        this.borrow_id = borrow_id;
    }

    public void setKfid(int kfid) {
        this.kfid = kfid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBorrow_tender_id(int borrow_tender_id) {
        this.borrow_tender_id = borrow_tender_id;
    }
}
