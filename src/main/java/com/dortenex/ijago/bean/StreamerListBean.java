/*
 * Live-list response: it extends BaseResponse with a List of DataBean as its type argument, so the
 * streamer entries are its data.
 */
package com.dortenex.ijago.bean;

import com.dortenex.ijago.net.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 直播列表
 */
public class StreamerListBean extends BaseResponse<List<StreamerListBean.DataBean>> {

    /** 主播：头像、名字、直播地址；is_ad 为 1 的是广告，地址是网页 */
    public static class DataBean implements Serializable {
        /**
         * Serializable, so a whole entry can be put into an Intent or Bundle.
         */
        private String img;
        private String title;
        private String address;
        private int is_ad;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public int getIs_ad() {
            return is_ad;
        }
    }
}
