/*
 * Read-only login response holding the token, config, user info and start ad. AdBean is
 * Serializable but LoginBean itself is not, so only its parts (config, user info, ad) can go into
 * a Bundle as Serializable.
 */
package com.dortenex.ijago.bean;

import java.io.Serializable;

public class LoginBean {
    private String token;
    private UserConfigBean config;
    private UserInfoBean user_info;
    private AdBean ad;

    public String getToken() {
        return token;
    }

    public UserConfigBean getConfig() {
        return config;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public AdBean getAd() {
        return ad;
    }

    /** 启动广告 */
    public static class AdBean implements Serializable {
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
