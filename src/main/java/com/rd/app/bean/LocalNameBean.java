/*
 * Mutable holder for a single saved login name, read and written through its getter and setter.
 */
package com.rd.app.bean;

/**
 * 本地保存的登录名
 */
public class LocalNameBean {
    private String localName;

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }
}
