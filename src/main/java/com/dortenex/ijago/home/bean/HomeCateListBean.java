/*
 * Category as the home screen uses it: the id drives tab selection, the name is the tab label.
 */
package com.dortenex.ijago.home.bean;

/**
 * 首页分类
 */
public class HomeCateListBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
