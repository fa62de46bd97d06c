/*
 * Request that looks up a bid's result by its order number.
 */
package com.rd.app.bean.s;

/**
 * 投标结果查询
 */
public class SBuyOrder {
    private String orderNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
