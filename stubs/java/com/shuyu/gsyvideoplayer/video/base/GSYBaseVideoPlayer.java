/*
 * Stand-in for GSYVideoPlayer's player view (com.shuyu.gsyvideoplayer): a plain FrameLayout that
 * keeps what it was set up with and hands play, pause, resume and seek to GSYVideoManager's
 * state. It decodes and draws no video: while playing, the position moves on a second each
 * second and the progress listener is told, as a player would, until it stops or is released.
 * Full screen puts a second player of the same kind over the activity's content and calls the
 * callback's n; playing with no url calls its g.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.GSYVideoPlayer;

public class GSYBaseVideoPlayer extends FrameLayout {
    private static final Handler main = new Handler(Looper.getMainLooper());

    public String url;
    public String title;
    public boolean cacheWithPlay;
    public boolean autoFullWithSize;
    public boolean lockLand;
    public VideoAllCallBack videoAllCallBack;
    public GSYVideoProgressListener progressListener;
    public GSYVideoPlayer fullWindowPlayer;
    public boolean fullscreen;
    private final TextView titleView;
    private final ImageView backButton;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            GSYVideoManager manager = getGSYVideoManager();
            if (manager.isPlaying() && TextUtils.equals(manager.url, url)) {
                manager.position += 1000;
                if (progressListener != null) progressListener.onProgress(0, 0, manager.position, 0);
                if (manager.isPlaying()) main.postDelayed(this, 1000);
            }
        }
    };

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        backButton = new ImageView(context);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        this.title = title;
        titleView.setText(title);
        return true;
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) {
            if (videoAllCallBack != null) videoAllCallBack.onPlayError(url, title);
            return;
        }
        getGSYVideoManager().start(url);
        main.removeCallbacks(tick);
        main.postDelayed(tick, 1000);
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
        main.removeCallbacks(tick);
        main.postDelayed(tick, 1000);
    }

    public void seekTo(long position) {
        getGSYVideoManager().seekTo(position);
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return fullWindowPlayer != null ? fullWindowPlayer : this;
    }

    public void setAutoFullWithSize(boolean auto) {
        autoFullWithSize = auto;
    }

    public void setLockLand(boolean lock) {
        lockLand = lock;
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen || fullWindowPlayer != null;
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return fullWindowPlayer;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    /** Puts a player of the same kind over the activity's content and tells the callback (n). */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context) {
        try {
            fullWindowPlayer = (GSYVideoPlayer) getClass().getConstructor(Context.class, AttributeSet.class).newInstance(context, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        fullWindowPlayer.fullscreen = true;
        fullWindowPlayer.setUp(url, cacheWithPlay, title);
        fullWindowPlayer.progressListener = progressListener;
        fullWindowPlayer.videoAllCallBack = videoAllCallBack;
        ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(fullWindowPlayer);
        GSYVideoManager.fullscreenOwner = this;
        if (videoAllCallBack != null) videoAllCallBack.onEnterFullscreen(url, title, fullWindowPlayer);
        return fullWindowPlayer;
    }

    /** Ticks no more, nor does its full-window player. */
    public void release() {
        main.removeCallbacks(tick);
        if (fullWindowPlayer != null) fullWindowPlayer.release();
    }

    /** Leaves full screen: false when there is none. */
    public boolean clearFullscreen() {
        if (fullWindowPlayer == null) return false;
        ((ViewGroup) fullWindowPlayer.getParent()).removeView(fullWindowPlayer);
        fullWindowPlayer = null;
        return true;
    }
}
