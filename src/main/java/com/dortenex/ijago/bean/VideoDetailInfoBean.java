/*
 * Read-only video detail response, itself not Serializable. VideoInfo, StopAd and RechargeFloat
 * are declared here, while the buffering ad and banners reuse BufferingAdBean and
 * HomeDataBean.BannerListBean. Only is_collect has a setter, so the collect state is the one field
 * code can change after loading.
 */
package com.dortenex.ijago.bean;

import java.util.List;

/**
 * 视频详情：视频信息、标签、推荐和热门列表、暂停广告、缓冲广告、充值浮窗、横幅广告
 */
public class VideoDetailInfoBean {
    private VideoInfo video_info;
    private List<String> tags;
    private List<VideoItemBean> list;
    private List<VideoItemBean> hot_list;
    private StopAd stop_ad;
    private BufferingAdBean buffering_ad;
    private RechargeFloat recharge_float;
    private List<HomeDataBean.BannerListBean> banner_list;

    public VideoInfo getVideo_info() {
        return video_info;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<VideoItemBean> getList() {
        return list;
    }

    public List<VideoItemBean> getHot_list() {
        return hot_list;
    }

    public StopAd getStop_ad() {
        return stop_ad;
    }

    public BufferingAdBean getBuffering_ad() {
        return buffering_ad;
    }

    public RechargeFloat getRecharge_float() {
        return recharge_float;
    }

    public List<HomeDataBean.BannerListBean> getBanner_list() {
        return banner_list;
    }

    public static class VideoInfo {
        private int id;
        private String title;
        private String url;
        private String thumb;
        /**
         * An int flag with the only setter in this file, so it can be updated in place after a
         * collect or uncollect.
         */
        private int is_collect;
        /**
         * price and is_buy are ints; play_times is an int count and update_time a string.
         */
        private int price;
        private int is_buy;
        private String update_time;
        private int play_times;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getThumb() {
            return thumb;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getPrice() {
            return price;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public int getPlay_times() {
            return play_times;
        }
    }

    /** 暂停广告 */
    public static class StopAd {
        private String thumb;
        private String url;

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }
    }

    /** 充值浮窗：文案和倒计时秒数 */
    public static class RechargeFloat {
        private String content;
        /**
         * Whole seconds, like BufferingAdBean's seconds.
         */
        private int seconds;

        public String getContent() {
            return content;
        }

        public int getSeconds() {
            return seconds;
        }
    }
}
