package com.rd.app.customview.three.convenientbanner;

/**
 * 为轮播的每一页创建一个 Holder
 */
public interface CBViewHolderCreator<H> {
	H createHolder();
}
