/*
 * Stand-in for GSYVideoPlayer's detail-screen base activity, under the hook names the app
 * overrides: D (rotate with the device), y (full-screen button), z (full screen by video size),
 * E (show full screen, which opens the full-window player). A destroyed page's player is released.
 */
package com.shuyu.gsyvideoplayer;

import androidx.fragment.app.FragmentActivity;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public abstract class GSYBaseActivityDetail<T extends GSYBaseVideoPlayer> extends FragmentActivity implements VideoAllCallBack {

    public abstract T getGSYVideoPlayer();

    public boolean D() {
        return false;
    }

    public void y() {
    }

    public boolean z() {
        return false;
    }

    public void E() {
        getGSYVideoPlayer().startWindowFullscreen(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getGSYVideoPlayer() != null) getGSYVideoPlayer().release();
    }
}
