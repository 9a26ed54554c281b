/*
 * Stand-in for GSYVideoPlayer's player event callback: the two events the app
 * overrides, entering full screen and a playing error.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onEnterFullscreen(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
