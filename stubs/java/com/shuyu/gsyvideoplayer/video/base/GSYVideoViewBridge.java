/*
 * Stand-in for GSYVideoPlayer's bridge to the player manager: the calls the app makes.
 */
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {
    void pause();

    void stop();

    boolean isPlaying();

    void seekTo(long position);
}
