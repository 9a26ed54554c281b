/*
 * Stand-in for GSYVideoPlayer's global render settings: the show type is kept only.
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static int showType;

    public static void setShowType(int type) {
        showType = type;
    }
}
