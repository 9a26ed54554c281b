/*
 * Extends the GSY base player with a live overlay inflated from layout_live_player: a host avatar,
 * a name label and a free-play tip view. The constructor looks the views up once, so the layout
 * must contain all three ids. The setters only update those views, and the callback is stored here
 * for other code to read.
 */
package com.dortenex.ijago.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dortenex.ijago.R;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import app.account.live.LivePlayerCallback;

/**
 * 直播播放器：主播头像、名字，免费时间用完的提示
 */
public class LiveVideoPlayer extends GSYBaseVideoPlayer {
    public View freePlayTipView;
    public ImageView avatarView;
    public TextView labelView;
    public LivePlayerCallback livePlayerCallback;

    public LiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_live_player, this);
        freePlayTipView = findViewById(R.id.live_free_tip);
        avatarView = findViewById(R.id.live_avatar);
        labelView = findViewById(R.id.live_label);
    }

    public void setAvatar(String url) {
        // An empty or null url leaves the previous image in place rather than clearing it.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(avatarView);
        }
    }

    public void setLabelName(String name) {
        labelView.setText(name);
    }

    public void setLivePlayerCallback(LivePlayerCallback callback) {
        this.livePlayerCallback = callback;
    }
}
