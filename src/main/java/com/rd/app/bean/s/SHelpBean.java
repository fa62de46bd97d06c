/*
 * Holds one string, nid, set through its setter; the class has no getter.
 */
package com.rd.app.bean.s;

/**
 * 帮助中心
 */
public class SHelpBean {
    private String nid;

    public void setNid(String nid) {
        this.nid = nid;
    }
}
