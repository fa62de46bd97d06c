/*
 * Holds two strings, id and nid, each written only through its own setter.
 */
package com.rd.app.bean.s;

/**
 * 公告详情
 */
public class SNoticeBean {
    private String id;
    private String nid;

    public void setId(String id) {
        this.id = id;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }
}
