/*
 * Stand-in for GSYVideoPlayer's player event callback, under the hook names the app overrides:
 * n when the player enters full screen, g when playing fails.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void n(String url, Object... objects);

    void g(String url, Object... objects);
}
