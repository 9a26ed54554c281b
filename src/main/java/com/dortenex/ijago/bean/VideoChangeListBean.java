/*
 * Read-only pair of video lists, both of VideoItemBean.
 */
package com.dortenex.ijago.bean;

import java.util.List;

/**
 * 换一批：推荐列表和热门列表
 */
public class VideoChangeListBean {
    private List<VideoItemBean> list;
    private List<VideoItemBean> hot_list;

    public List<VideoItemBean> getList() {
        return list;
    }

    public List<VideoItemBean> getHot_list() {
        return hot_list;
    }
}
