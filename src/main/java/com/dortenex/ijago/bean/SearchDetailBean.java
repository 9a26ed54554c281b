/*
 * Read-only hot-word list; each entry holds only a name.
 */
package com.dortenex.ijago.bean;

import java.util.List;

/**
 * 搜索页热词
 */
public class SearchDetailBean {
    private List<HotBean> hot;

    public List<HotBean> getHot() {
        return hot;
    }

    public static class HotBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
