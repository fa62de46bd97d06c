/*
 * One home banner: an image address and its link, both read-only Strings.
 */
package com.rd.app.bean.r;

/**
 * 首页轮播图（index.html 的 banner_list）
 */
public class RBanerBean {
    private String pic_path;// 图片地址
    private String introduction;// 链接

    public String getPic_path() {
        return pic_path;
    }

    public String getIntroduction() {
        return introduction;
    }
}
