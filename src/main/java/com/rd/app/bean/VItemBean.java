/*
 * Describes one row of a settings-style list: a title, an optional click callback, an optional
 * icon resource, top and bottom edge flags, right-side text and an arrow flag.
 */
package com.rd.app.bean;

/**
 * 设置类列表的一行（MoreAdapter / vh.Item_more）
 */
public class VItemBean {

    /**
     * The callback takes no arguments and gets no row, so each listener must capture whatever it
     * needs.
     */
    public interface OnVItemClickListener {
        void onClick();
    }

    private String title;
    private OnVItemClickListener clickListener;
    private Integer drawImageId;// null = 无图标
    private boolean top;
    private boolean bottom;
    private String rightText;
    private boolean arrow;

    /**
     * Creates a title-only row with no listener and no icon (getDrawImageId gives -1), all flags
     * false and no right text.
     */
    public VItemBean(String title) {
        this.title = title;
    }

    public VItemBean(String title, OnVItemClickListener clickListener, Integer drawImageId, boolean isTop, boolean isBottom) {
        this.title = title;
        this.clickListener = clickListener;
        this.drawImageId = drawImageId;
        this.top = isTop;
        this.bottom = isBottom;
    }

    public String getTitle() {
        return title;
    }

    public OnVItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnVItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** -1 表示无图标 */
    public int getDrawImageId() {
        // Mapping null to -1 also avoids unboxing a null Integer, which would throw.
        return drawImageId == null ? -1 : drawImageId;
    }

    public boolean isTop() {
        return top;
    }

    public boolean isBottom() {
        return bottom;
    }

    public void setBottom(boolean bottom) {
        this.bottom = bottom;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public boolean isArrow() {
        return arrow;
    }

    public void setArrow(boolean arrow) {
        this.arrow = arrow;
    }
}
