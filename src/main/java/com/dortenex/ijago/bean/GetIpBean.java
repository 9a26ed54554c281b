/*
 * Read-only holder for one ip string.
 */
package com.dortenex.ijago.bean;

public class GetIpBean {
    private String ip;

    public String getIp() {
        return ip;
    }
}
