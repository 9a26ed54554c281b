/*
 * getVideoList returns the list field itself, not a copy.
 */
package com.dortenex.ijago.bean;

import java.util.List;

/**
 * 一页视频
 */
public class VideoListBean {
    private List<VideoItemBean> list;

    public List<VideoItemBean> getVideoList() {
        return list;
    }
}
