/*
 * Adds detail-page overlays on top of the standard GSY player: a coin-unlock panel, a free-preview
 * tip, a preview-ended panel and a pause ad. Each show method toggles its own views against the
 * others. For example, showFreePlaying and showFreeEnded each hide the other's view, and
 * showCoinPay hides the tip. The preview-ended buttons either open the charge screen or post a
 * ScanLoginEvent on the default EventBus for its subscriber to handle.
 */
package com.dortenex.ijago.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dortenex.ijago.ChargeActivity;
import com.dortenex.ijago.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.greenrobot.eventbus.EventBus;

import app.account.core.common.ScanLoginEvent;

/**
 * 视频详情播放器：金币视频、试看中、试看结束（开通VIP或扫码登录）和暂停广告的浮层
 */
public class TestVideoPlayer extends StandardGSYVideoPlayer {
    public View coinLayout;
    public TextView coinHintView;
    public View freeHint;
    public View priceHint;
    public View vipHint;
    public View payButton;
    public View detailHint;
    public View extraHint;
    public View tipView;
    public View freeEndedLayout;
    public ImageView stopAdView;
    public boolean stopAdShown;

    public TestVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_test_video_player, this);
        coinLayout = findViewById(R.id.coin_layout);
        coinHintView = findViewById(R.id.coin_hint);
        freeHint = findViewById(R.id.free_hint);
        priceHint = findViewById(R.id.price_hint);
        vipHint = findViewById(R.id.vip_hint);
        payButton = findViewById(R.id.pay_button);
        detailHint = findViewById(R.id.detail_hint);
        extraHint = findViewById(R.id.extra_hint);
        tipView = findViewById(R.id.tip_view);
        freeEndedLayout = findViewById(R.id.free_ended_layout);
        stopAdView = findViewById(R.id.stop_ad_view);
        // The cast requires the player to be inflated with an Activity as its context.
        findViewById(R.id.free_ended_charge).setOnClickListener(v -> ChargeActivity.launch((Activity) getContext()));
        findViewById(R.id.free_ended_login).setOnClickListener(v -> EventBus.getDefault().post(new ScanLoginEvent()));
    }

    public void showCoinPay(int price, View.OnClickListener payListener) {
        coinLayout.setVisibility(View.VISIBLE);
        // For a price of 30 this reads as two lines, the second being "需30金币解锁".
        coinHintView.setText("本视频为金币视频\n需" + price + "金币解锁");
        // All five hints are shown together, and nothing in this class hides them again.
        for (View hint : new View[] {freeHint, priceHint, vipHint, detailHint, extraHint}) {
            hint.setVisibility(View.VISIBLE);
        }
        payButton.setOnClickListener(payListener);
        // Hides the free-preview tip so it does not sit on top of the coin panel.
        tipView.setVisibility(View.GONE);
    }

    public void showFreePlaying() {
        tipView.setVisibility(View.VISIBLE);
        freeEndedLayout.setVisibility(View.GONE);
    }

    public void showFreeEnded() {
        freeEndedLayout.setVisibility(View.VISIBLE);
        tipView.setVisibility(View.GONE);
    }

    public void showStopAd(String thumb, String url) {
        // stopAdShown is never reset here, so the pause ad appears at most once per player. Later
        // calls keep the first thumb and url.
        if (stopAdShown) {
            return;
        }
        stopAdShown = true;
        stopAdView.setVisibility(View.VISIBLE);
        // Without a thumb the view still becomes visible, showing whatever image it already had.
        if (!TextUtils.isEmpty(thumb)) {
            Glide.with(getContext()).load(thumb).into(stopAdView);
        }
        // The url is only parsed when the ad is tapped, so a bad url is not noticed until then.
        stopAdView.setOnClickListener(v -> getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }
}
