/*
 * Shows a login ad image with a skip countdown. onCreate reads the ad from the intent, loads its
 * image and starts tick, which updates the skip label once a second through a main-thread Handler.
 * When the count runs out or skip is tapped, openMain clears pending callbacks, opens the main
 * screen and finishes. Tapping the image opens the ad URL.
 */
package com.dortenex.ijago;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dortenex.ijago.base.BaseActivity;
import com.dortenex.ijago.bean.LoginBean;

import app.util.UiUtils;

/**
 * 登录后的广告页：倒计时结束或点“跳过”进入主页面，点广告打开广告链接
 */
public class AdPageActivity extends BaseActivity {
    public LoginBean.AdBean ad;
    /**
     * Trace: tick shows 3, 2 and 1 a second apart, and on the fourth call countdown is 0, so the
     * main screen opens about 3 seconds after start.
     */
    public int countdown = 3;
    public TextView skipView;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The ad travels as a Serializable extra and is read back with getSerializableExtra.
     */
    public static void launch(Activity activity, LoginBean.AdBean ad) {
        Intent intent = new Intent(activity, AdPageActivity.class);
        intent.putExtra("ad", ad);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_page);
        ad = (LoginBean.AdBean) getIntent().getSerializableExtra("ad");
        ImageView adImage = findViewById(R.id.ad_image);
        skipView = findViewById(R.id.ad_skip);
        // A null ad or empty image URL leaves the image blank, but the countdown still runs.
        if (ad != null && !TextUtils.isEmpty(ad.getImg())) {
            Glide.with(this).load(ad.getImg()).into(adImage);
        }
        adImage.setOnClickListener(v -> {
            if (ad != null && !TextUtils.isEmpty(ad.getUrl())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getUrl())));
            }
        });
        skipView.setOnClickListener(v -> openMain());
        tick();
    }

    public void tick() {
        if (countdown <= 0) {
            openMain();
            return;
        }
        skipView.setText("跳过 " + countdown);
        countdown--;
        handler.postDelayed(this::tick, 1000);
    }

    public void openMain() {
        // Removing callbacks first stops a queued tick from calling openMain again after skip.
        handler.removeCallbacksAndMessages(null);
        // The isFinishing check keeps a second call from opening the main screen twice.
        if (!isFinishing()) {
            UiUtils.openMainActivity(this);
            finish();
        }
    }
}
