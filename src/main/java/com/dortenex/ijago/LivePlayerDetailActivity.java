/*
 * Plays the live stream passed in the data extra. Users whose vipFlag preference is not 2 get a
 * limited free allowance: live_free_time from the stored config, or 180 seconds if parsing fails.
 * The remaining seconds are saved per user under the username plus Time, as the current formatted
 * time, an underscore and the count, and are resumed when the saved prefix equals the current
 * formatted string. CountdownTask ticks once a second on handler until it reaches 0, then shows
 * the free-play tip and stops playback. onDestroy releases every player and cancels the countdown.
 */
package com.dortenex.ijago;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortenex.ijago.base.BaseActivity;
import com.dortenex.ijago.bean.StreamerListBean;
import com.dortenex.ijago.bean.UserConfigBean;
import com.dortenex.ijago.bean.UserInfoBean;
import com.dortenex.ijago.video.LiveVideoPlayer;

import app.util.UiUtils;

import app.account.LivePlayerDetailListener;
import app.account.main.util.TimeUtil;

import app.common.json.helper.TextBuilder;
import app.video.core.VideoManager;
import app.video.core.option.VideoOption;

import java.util.ArrayList;

public class LivePlayerDetailActivity extends BaseActivity {
    public static final int defaultCode = 0;

    @BindView(R.id.videoPlayer)
    public LiveVideoPlayer videoPlayer;

    public StreamerListBean.DataBean streamer;

    public UserInfoBean userInfo;
    public Handler handler = new Handler();
    public Runnable countdownTask;
    /**
     * The initial value is replaced in onCreate for non-VIP users who have user info.
     */
    public int remainingSeconds = -10;
    public int freeTimeSeconds = 3 * 60;

    public class CountdownTask implements Runnable {
        @Override
        public void run() {
            Log.i("liveLog", remainingSeconds + "  <----- free time LOG");
            // userInfo is non-null here, because onCreate schedules this task only when user info
            // was loaded.
            if (remainingSeconds <= 0) {
                remainingSeconds = 0;

                handler.removeCallbacks(this);
                countdownTask = null;
                //免费时间结束，显示提示并停止播放
                videoPlayer.freePlayTipView.setVisibility(View.VISIBLE);
                videoPlayer.getGSYVideoManager().stop();
                if (videoPlayer != null) {
                    videoPlayer.getGSYVideoManager().stop();
                }
                String format = TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000);
                UiUtils.putStringPref(userInfo.getUsername() + "Time", format + "_0");
                return;
            }
            // The next tick is scheduled before the decrement: starting at 180, this run saves 179
            // and the next one, a second later, saves 178.
            handler.postDelayed(this, 1000);
            remainingSeconds--;
            String format = TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000);
            UiUtils.putStringPref(userInfo.getUsername() + "Time", format + "_" + remainingSeconds);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_rtmp_player);
        ButterKnife.bind(this);

        String userInfoStr = UiUtils.getStringPref("userInfo", "");
        if (!TextUtils.isEmpty(userInfoStr)) {
            userInfo = (UserInfoBean) TextBuilder.fromJson(userInfoStr, UserInfoBean.class);
        }

        String configStr = UiUtils.getStringPref("config", "");
        if (!TextUtils.isEmpty(configStr)) {
            UserConfigBean json = (UserConfigBean) TextBuilder.fromJson(configStr, UserConfigBean.class);
            try {
                // A missing or non-numeric live_free_time leaves the default of 180.
                freeTimeSeconds = Integer.parseInt(json.getLive_free_time());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        streamer = (StreamerListBean.DataBean) getIntent().getSerializableExtra("data");
        // Without a streamer the activity closes before any player setup.
        if (streamer == null) {
            UiUtils.showToast("资源获取错误");
            finish();
            return;
        }
        //设置头像
        videoPlayer.setAvatar(streamer.getImg());
        videoPlayer.setLabelName(streamer.getTitle());
        ArrayList<VideoOption> list = new ArrayList<>();
        list.add(new VideoOption(1, "rtsp_transport", "tcp"));
        list.add(new VideoOption(1, "rtsp_flags", "prefer_tcp"));      // 优先使用TCP
        list.add(new VideoOption(1, "allowed_media_types", "video"));    // 只接收视频
        list.add(new VideoOption(1, "timeout", 5000));

        list.add(new VideoOption(1, "buffer_size", 1316));
        list.add(new VideoOption(1, "infbuf", 1));                       // 无限缓冲
        list.add(new VideoOption(1, "analyzemaxduration", 100));
        list.add(new VideoOption(1, "probesize", 10240));                // 探测大小10KB
        list.add(new VideoOption(1, "flush_packets", 1));
        list.add(new VideoOption(4, "packet-buffering", 0));             // 禁用包缓冲
        // The options are put on the shared VideoManager before setUp is called for this stream.
        VideoManager.instance().optionList = list;
        videoPlayer.setUp(streamer.getAddress(), false, "");
        boolean isVipUser = UiUtils.getIntPref("vipFlag", 0) == 2;
        if (!isVipUser) {
            //非VIP用户
            if (userInfo != null) {
                String config = UiUtils.getStringPref(userInfo.getUsername() + "Time", "");
                // An empty preference splits to a single empty string, which never matches the
                // current time string; the isEmpty check also rejects it.
                String s = config.split("_")[0];
                String format = TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000);
                Log.i("liveLog", "date -- > " + s);
                Log.i("liveLog", "nowDate -- > " + format);
                Log.i("config", "config -- > " + config);
                if (!TextUtils.isEmpty(config) && format.equals(s)) {
                    remainingSeconds = Integer.parseInt(config.split("_")[1]);
                } else {
                    remainingSeconds = freeTimeSeconds;
                }
                // With no time left, playback is never started, but the countdown below still runs
                // once, clamps to 0 and shows the tip.
                if (remainingSeconds <= 0) {
                    videoPlayer.getGSYVideoManager().stop();
                } else {
                    videoPlayer.startPlayLogic();
                }
                // The guard keeps a second countdown task from being scheduled.
                if (countdownTask == null) {
                    countdownTask = new CountdownTask();
                    handler.postDelayed(countdownTask, 0);
                }
            } else {
                // A non-VIP user without saved user info cannot be timed, so the screen closes.
                UiUtils.showToast("获取用户信息错误！");
                finish();
            }
        } else {
            videoPlayer.startPlayLogic();
        }
        videoPlayer.setLivePlayerCallback(new LivePlayerDetailListener(this));

    }

    @Override
    public void onBackPressed() {
        // The callbacks are cleared before the superclass handles back.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        VideoManager.releaseAll();
        // Cancelling the pending tick keeps CountdownTask from touching the player after release.
        handler.removeCallbacks(countdownTask);
        countdownTask = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }
}
