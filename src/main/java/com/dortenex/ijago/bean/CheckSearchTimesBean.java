/*
 * Holds one read-only count of searches left.
 */
package com.dortenex.ijago.bean;

/**
 * 搜索次数检查：十分钟内还能搜索的次数
 */
public class CheckSearchTimesBean {
    private int left;

    public int getLeft() {
        return left;
    }
}
