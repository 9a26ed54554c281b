/*
 * Only wraps the nested banner type, which VideoDetailInfoBean reuses for its banner list.
 */
package com.dortenex.ijago.bean;

public class HomeDataBean {

    /** 横幅广告 */
    public static class BannerListBean {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
