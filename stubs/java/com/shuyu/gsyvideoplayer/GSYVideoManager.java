/*
 * Stand-in for GSYVideoPlayer's player manager (com.shuyu.gsyvideoplayer): it keeps the player's
 * state (url, playing, paused or stopped, position) and decodes and draws nothing.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class GSYVideoManager implements GSYVideoViewBridge {
    private static final GSYVideoManager manager = new GSYVideoManager();

    public String url;
    public boolean playing;
    public boolean stopped = true;
    public long position;

    /** The player that went full screen, until it is left. */
    public static GSYBaseVideoPlayer fullscreenOwner;

    public static GSYVideoManager instance() {
        return manager;
    }

    /** Leaves full screen when a player is in it. */
    public static boolean backFromWindowFull(Context context) {
        boolean left = fullscreenOwner != null && fullscreenOwner.clearFullscreen();
        fullscreenOwner = null;
        return left;
    }

    public void start(String url) {
        this.url = url;
        playing = true;
        stopped = false;
        position = 0;
    }

    public void resume() {
        if (!stopped) playing = true;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
        stopped = true;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long position) {
        this.position = position;
    }
}
