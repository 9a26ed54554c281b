/*
 * Read-only user detail wrapper; both it and UserBean are Serializable, with package_time as a
 * long and money as a string.
 */
package com.dortenex.ijago.bean;

import java.io.Serializable;

public class UserDetailInfoBean implements Serializable {
    private UserBean user_info;

    public UserBean getUser_info() {
        return user_info;
    }

    public static class UserBean implements Serializable {
        private String shot_link;
        private int level;
        /**
         * A long, like UserInfoBean's package_time.
         */
        private long package_time;
        private String money;

        public String getShot_link() {
            return shot_link;
        }

        public int getLevel() {
            return level;
        }

        public long getPackage_time() {
            return package_time;
        }

        public String getMoney() {
            return money;
        }
    }
}
