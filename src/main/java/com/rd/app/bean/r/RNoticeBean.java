/*
 * Full notice with title, add time and content, all Strings. The content must be rendered as HTML,
 * not as plain text.
 */
package com.rd.app.bean.r;

/**
 * 公告详情（extra/noticeDetail.html）
 */
public class RNoticeBean {
    private String title;
    private String add_time;
    private String content;// HTML

    public String getTitle() {
        return title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }
}
