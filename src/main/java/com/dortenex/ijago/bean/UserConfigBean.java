/*
 * Read-only user config sent at login. It is Serializable along with its nested UserLevel, so the
 * whole object can go into an Intent or Bundle. Time limits are kept as strings, and counts and
 * switches as ints.
 */
package com.dortenex.ijago.bean;

import java.io.Serializable;

/**
 * 登录时下发的用户配置
 */
public class UserConfigBean implements Serializable {
    private String website;
    private String down_email;
    private String down_url;
    private String new_mask;
    private String pay_coin_mask;
    private int is_tan;
    /**
     * The three free-time values are strings, not numbers, so any numeric use needs parsing.
     */
    private String live_free_time;
    private String video_free_time;
    private String video_gold_free_time;
    private int app_video_free_times;
    private int video_gold_free_times;
    /**
     * The nested type must be Serializable too, or serializing the config throws
     * NotSerializableException.
     */
    private UserLevel user_level;
    private int free_live_open;
    private int show_float_window;
    private int float_window_type;

    public String getWebsite() {
        return website;
    }

    public String getDown_email() {
        return down_email;
    }

    public String getDown_url() {
        return down_url;
    }

    public String getNew_mask() {
        return new_mask;
    }

    public String getPay_coin_mask() {
        return pay_coin_mask;
    }

    public int getIs_tan() {
        return is_tan;
    }

    public String getLive_free_time() {
        return live_free_time;
    }

    public String getVideo_free_time() {
        return video_free_time;
    }

    public String getVideo_gold_free_time() {
        return video_gold_free_time;
    }

    public int getApp_video_free_times() {
        return app_video_free_times;
    }

    public int getVideo_gold_free_times() {
        return video_gold_free_times;
    }

    public UserLevel getUser_level() {
        return user_level;
    }

    public int getFree_live_open() {
        return free_live_open;
    }

    public int getShow_float_window() {
        return show_float_window;
    }

    public int getFloat_window_type() {
        return float_window_type;
    }

    /** 各功能需要的等级 */
    public static class UserLevel implements Serializable {
        private String live;

        public String getLive() {
            return live;
        }
    }
}
