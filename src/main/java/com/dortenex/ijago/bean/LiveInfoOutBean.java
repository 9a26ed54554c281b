/*
 * Read-only float-window data: dz is a single string, and list holds entries that each have an
 * image and an is_ad int flag.
 */
package com.dortenex.ijago.bean;

import java.util.List;

/**
 * 直播悬浮窗：主播列表和直播列表地址 dz
 */
public class LiveInfoOutBean {
    private String dz;
    private List<ListBean> list;

    public String getDz() {
        return dz;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String img;
        private int is_ad;

        public String getImg() {
            return img;
        }

        public int getIs_ad() {
            return is_ad;
        }
    }
}
