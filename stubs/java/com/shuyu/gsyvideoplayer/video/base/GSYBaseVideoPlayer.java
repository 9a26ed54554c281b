/*
 * Stand-in for GSYVideoPlayer's player view (com.shuyu.gsyvideoplayer): a plain FrameLayout that
 * keeps what it was set up with and hands play, pause and resume to GSYVideoManager's state.
 * It decodes and draws no video.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class GSYBaseVideoPlayer extends FrameLayout {
    public String url;
    public String title;
    public boolean cacheWithPlay;
    public VideoAllCallBack videoAllCallBack;

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        this.title = title;
        return true;
    }

    public void startPlayLogic() {
        getGSYVideoManager().start(url);
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    public void onVideoPause() {
        getGSYVideoManager().pause();
    }

    public void onVideoResume() {
        getGSYVideoManager().resume();
    }
}
