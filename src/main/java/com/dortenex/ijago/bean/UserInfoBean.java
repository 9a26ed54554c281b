/*
 * Read-only basic user info; Serializable, with money as a string and package_time as a long.
 */
package com.dortenex.ijago.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    private String username;
    private String money;
    private long package_time;

    public String getUsername() {
        return username;
    }

    public String getMoney() {
        return money;
    }

    public long getPackage_time() {
        return package_time;
    }
}
