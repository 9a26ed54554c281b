/*
 * Covers the live streamer list and the live player's free-time countdown for non-members. Before
 * each test the user and a live_free_time of 60 seconds are stored. The streamer list is then
 * opened through startLive with a started ForgetAccountActivity as the caller, and its first row
 * is clicked to capture streamerA, the intent the player tests start from. The player saves the
 * day's remaining seconds in "demoTime" as the date, an underscore and the seconds, and that saved
 * value is used only on the same day.
 */
package com.dortenex.ijago;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortenex.ijago.bean.StreamerListBean;
import com.dortenex.ijago.live.LiveTikTokActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.account.main.util.TimeUtil;
import app.util.UiUtils;

public class LiveTest extends ServerTestBase {
    /**
     * Formats the current epoch seconds the same way the player writes the date part of
     * "demoTime".
     */
    private final String today = TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000);
    private Intent streamerA;

    @Before
    public void user() {
        UiUtils.putStringPref("userInfo", "{\"username\":\"demo\"}");
        UiUtils.putStringPref("config", "{\"live_free_time\":\"60\"}");
        LiveTikTokActivity.startLive(start(ForgetAccountActivity.class, null), server.baseUrl() + "/api/live/streamers", 0);
        LiveTikTokActivity list = start(LiveTikTokActivity.class, nextStarted());
        waitFor(() -> list.listView.getChildCount() == 3);
        list.listView.getChildAt(0).performClick();
        streamerA = nextStarted();
    }

    /** The live list opens at the chosen streamer; a streamer opens the live room, an ad the browser. */
    @Test
    public void liveListOpensAtStreamer() {
        assertEquals("主播A", ((StreamerListBean.DataBean) streamerA.getSerializableExtra("data")).getTitle());
        // startLiveAt position 2 opens the list scrolled so that row 2 is the last one visible.
        LiveTikTokActivity.startLiveAt(start(ForgetAccountActivity.class, null), 2, server.baseUrl() + "/api/live/streamers");
        LiveTikTokActivity list = start(LiveTikTokActivity.class, nextStarted());
        RecyclerView view = list.listView;
        waitFor(() -> view.getChildCount() > 0);
        // Idling the looper lets the scroll finish before the visible position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition());
        view.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Row 2 is an ad, so it opens the browser instead of a live room.
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
    }

    /** A non-member counts down from live_free_time, saves the day's rest, and stops with the tip at 0. */
    @Test
    public void freeTimeCountsDownAndStops() {
        LivePlayerDetailActivity live = start(LivePlayerDetailActivity.class, streamerA);
        assertEquals("主播A", live.videoPlayer.labelView.getText().toString());
        assertTrue(GSYVideoManager.instance().isPlaying());
        // One second is taken off as playback starts, so 60 becomes 59 and is saved at once.
        assertEquals(59, live.remainingSeconds);
        assertEquals(today + "_59", UiUtils.getStringPref("demoTime", ""));
        // Sixty seconds of virtual time runs the count to 0. Playback then stops, the tip shows
        // and 0 is saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(0, live.remainingSeconds);
        assertEquals(View.VISIBLE, live.videoPlayer.freePlayTipView.getVisibility());
        assertFalse(GSYVideoManager.instance().isPlaying());
        assertEquals(today + "_0", UiUtils.getStringPref("demoTime", ""));

        // Reopening on the same day with 0 saved keeps playback stopped.
        LivePlayerDetailActivity again = start(LivePlayerDetailActivity.class, streamerA);
        assertFalse(GSYVideoManager.instance().isPlaying());
        assertEquals(View.VISIBLE, again.videoPlayer.freePlayTipView.getVisibility());
    }

    @Test
    public void savedTimeResumesOnlyTheSameDay() {
        // A same-day save of 30 resumes at 29. A save from another day is ignored, and the count
        // starts again from 60 less one.
        UiUtils.putStringPref("demoTime", today + "_30");
        assertEquals(29, start(LivePlayerDetailActivity.class, streamerA).remainingSeconds);
        UiUtils.putStringPref("demoTime", "2000-01-01_5");
        assertEquals(59, start(LivePlayerDetailActivity.class, streamerA).remainingSeconds);
    }

    @Test
    public void vipPlaysWithoutCountdown() {
        // vipFlag 2 plays with no countdown task and saves no time.
        UiUtils.putIntPref("vipFlag", 2);
        LivePlayerDetailActivity live = start(LivePlayerDetailActivity.class, streamerA);
        assertNull(live.countdownTask);
        assertTrue(GSYVideoManager.instance().isPlaying());
        assertEquals("", UiUtils.getStringPref("demoTime", ""));
    }

    @Test
    public void missingStreamerOrUserCloses() {
        // A null intent gives no streamer, so the player shows a toast and closes.
        assertTrue(start(LivePlayerDetailActivity.class, null).isFinishing());
        assertEquals("资源获取错误", ShadowToast.getTextOfLatestToast());
        // An empty userInfo closes the player with a different toast.
        UiUtils.putStringPref("userInfo", "");
        assertTrue(start(LivePlayerDetailActivity.class, streamerA).isFinishing());
        assertEquals("获取用户信息错误！", ShadowToast.getTextOfLatestToast());
    }
}
