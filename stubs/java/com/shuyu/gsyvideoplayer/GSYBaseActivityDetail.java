/*
 * Stand-in for GSYVideoPlayer's detail-screen base activity, with the hooks the app overrides:
 * rotate with the device, the full-screen button, full screen by video size, and show full
 * screen, which opens the full-window player. A destroyed page's player is released.
 */
package com.shuyu.gsyvideoplayer;

import androidx.fragment.app.FragmentActivity;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public abstract class GSYBaseActivityDetail<T extends GSYBaseVideoPlayer> extends FragmentActivity implements VideoAllCallBack {

    public abstract T getGSYVideoPlayer();

    public boolean getDetailOrientationRotateAuto() {
        return false;
    }

    public void clickForFullScreen() {
    }

    public boolean isAutoFullWithSize() {
        return false;
    }

    public void showFull() {
        getGSYVideoPlayer().startWindowFullscreen(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getGSYVideoPlayer() != null) getGSYVideoPlayer().release();
    }
}
