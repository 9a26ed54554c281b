/*
 * Read-only article list; each item has a name, shown in the list rows, and a content string.
 */
package com.dortenex.ijago.bean;

import java.util.List;

/**
 * 文章列表
 */
public class NbBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String content;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
