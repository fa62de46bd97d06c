/*
 * Home page request that carries a single nid, set through its only setter.
 */
package com.rd.app.bean.s;

/**
 * 首页
 */
public class SBannerBean {
    private String nid;

    public void setNid(String nid) {
        this.nid = nid;
    }
}
