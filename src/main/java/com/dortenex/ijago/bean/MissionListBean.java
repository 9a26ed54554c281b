/*
 * Read-only mission data: the share tasks plus one share url.
 */
package com.dortenex.ijago.bean;

import java.util.List;

public class MissionListBean {
    private List<ShareTastBean> shareTast;
    private String share_url;

    public List<ShareTastBean> getShareTast() {
        return shareTast;
    }

    public String getShare_url() {
        return share_url;
    }

    /** 分享任务：已分享人数、需要人数、是否已领取 */
    public static class ShareTastBean {
        private int id;
        private String title;
        /**
         * MissionListActivity shows share_num/need_num and offers 领取 once share_num is at least
         * need_num while is_draw is not 1.
         */
        private int share_num;
        private int need_num;
        private int is_draw;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getShare_num() {
            return share_num;
        }

        public int getNeed_num() {
            return need_num;
        }

        public int getIs_draw() {
            return is_draw;
        }
    }
}
