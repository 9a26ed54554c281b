/*
 * Read-only line config: api and ip hold lists of lines as strings, and default_api and default_ip
 * hold one default each.
 */
package com.dortenex.ijago.bean;

import java.util.List;

/**
 * 线路配置文件 jk.json：接口线路、IP 查询线路和默认线路
 */
public class LineConfigBean {
    private List<String> api;
    private List<String> ip;
    private String default_api;
    private String default_ip;

    public List<String> getApi() {
        return api;
    }

    public List<String> getIp() {
        return ip;
    }

    public String getDefault_api() {
        return default_api;
    }

    public String getDefault_ip() {
        return default_ip;
    }
}
