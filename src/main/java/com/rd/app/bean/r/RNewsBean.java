/*
 * One notice or help list row, in which id, title and add time are all Strings.
 */
package com.rd.app.bean.r;

/**
 * 公告/帮助列表项（extra/noticeList.html 的 notice_list）
 */
public class RNewsBean {
    private String id;
    private String title;
    private String addtime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddtime() {
        return addtime;
    }
}
