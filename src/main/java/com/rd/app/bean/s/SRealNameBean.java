/*
 * Holds a real name and a card id as strings, each set by its own setter.
 */
package com.rd.app.bean.s;

/**
 * 实名认证
 */
public class SRealNameBean {
    private String realname;
    private String card_id;

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }
}
