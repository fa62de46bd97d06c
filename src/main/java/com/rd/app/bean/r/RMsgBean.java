/*
 * One site message with id, title, HTML content, time and read status, exposed through getters
 * only.
 */
package com.rd.app.bean.r;

/**
 * 站内信
 */
public class RMsgBean {
    private long id;
    private String title;
    private String content;// HTML
    /**
     * The value is in milliseconds, unlike the seconds used for repayment_time in
     * RMyCollectionRecordBean.
     */
    private long addtime;// 毫秒
    private int status;// 0未读

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getAddtime() {
        return addtime;
    }

    public int getStatus() {
        return status;
    }
}
