/*
 * Wraps a drawable resource id as one banner item, handed out through getXBannerUrl as a boxed
 * Integer.
 */
package com.mobile.hydrology_home.wiget.xbanner.entity;

/**
 * 轮播图的一项：本地图片资源
 */
public class XBannerBean {

    private final int drawableRes;

    public XBannerBean(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    /**
     * 交给图片加载器的地址（此处为资源 id）
     */
    public Object getXBannerUrl() {
        return drawableRes;
    }
}
