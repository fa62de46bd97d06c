/*
 * Request for a transfer agreement, identified by a String id.
 */
package com.rd.app.bean.s;

/**
 * 债权转让协议
 */
public class SBondProtocol {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
