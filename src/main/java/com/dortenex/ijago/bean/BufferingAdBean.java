/*
 * Read-only buffering-ad data: image and link as strings, and a display time in whole seconds.
 */
package com.dortenex.ijago.bean;

/**
 * 缓冲广告：图片、链接、显示秒数
 */
public class BufferingAdBean {
    private String img;
    private String url;
    private int seconds;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public int getSeconds() {
        return seconds;
    }
}
