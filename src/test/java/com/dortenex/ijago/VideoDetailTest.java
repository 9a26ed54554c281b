/*
 * Drives VideoDetailActivity under Robolectric against the test server from ServerTestBase, logged
 * in as the demo account before each test. Each test opens a detail page for a video id and waits
 * until both the video detail and the user detail have answered. It then clicks views and moves
 * the main looper's clock forward so playback timers fire. Finally it checks the shared
 * GSYVideoManager player, the saved prefs and what the server recorded. Tests depend on each other
 * only through that single player, which is stopped before each login.
 */
package com.dortenex.ijago;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dortenex.ijago.live.LiveTikTokActivity;
import com.dortenex.ijago.net.HttpPost;
import com.dortenex.ijago.net.MapHelper;
import com.dortenex.ijago.rank.RankListActivity;
import com.dortenex.ijago.video.VideoDetailActivity;
import com.google.gson.JsonArray;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.account.core.common.ApiEndpoints;
import app.account.core.util.TimeFormat;
import app.account.core.video.VideoDetailCallback;
import app.util.UiUtils;

public class VideoDetailTest extends ServerTestBase {
    /**
     * The process-wide player instance, so every page opened in a test plays through and reports
     * to this one object.
     */
    private final GSYVideoManager player = GSYVideoManager.instance();

    @Before
    public void login() throws Exception {
        // Stopped first so isPlaying and position start from a stopped player rather than whatever
        // the previous test left playing.
        player.stop();
        loginAs("demo", "demo123");
    }

    /**
     * Goes through track so stopServer destroys the page afterwards, and returns the controller so
     * a test can pause, resume or destroy it.
     */
    private ActivityController<VideoDetailActivity> controller(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("videoId", id);
        ActivityController<VideoDetailActivity> c = track(Robolectric.buildActivity(VideoDetailActivity.class, intent)).setup();
        // Both flags are needed because the video detail and user detail answer separately and in
        // either order; waitFor idles the main looper between checks and fails after 15 seconds.
        waitFor(() -> c.get().isDetailLoaded && c.get().userDetail != null);
        return c;
    }

    private VideoDetailActivity open(int id) {
        return controller(id).get();
    }

    /**
     * idleFor advances the main looper's clock and runs the tasks due in that span, so idle(31)
     * lets playback timers run past a 30-second limit without real waiting.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String label(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    /** The detail shows title, tags, lists and plays; back returns the id and collect state, and none before it loads. */
    @Test
    public void loadsAndShowsVideo() {
        VideoDetailActivity page = open(1);
        assertEquals("城市夜景", label(page.videoDetailTitleLabel));
        assertEquals(2, page.tags.size());
        assertEquals(4, page.recommendVideos.size());
        assertEquals(4, page.hotVideos.size());
        assertEquals("http://127.0.0.1/v/1.m3u8", page.detailPlayer.url);
        assertTrue(player.isPlaying());
        assertEquals(1, server.user("account", "demo").getAsJsonArray("history").get(0).getAsInt());
        // Nothing was collected, so back reports the open id with status 0.
        page.onBackPressed();
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(1, result.getIntExtra("id", 0));
        assertEquals(0, result.getIntExtra("status", -1));

        // With the video detail request dropped, page 2 never loads, and its back button finishes
        // it without setting any result intent.
        server.dropPaths.add(ApiEndpoints.VIDEO_DETAIL);
        VideoDetailActivity unloaded = start(VideoDetailActivity.class, new Intent(page, VideoDetailActivity.class).putExtra("videoId", 2));
        unloaded.videoTitleBack.performClick();
        assertTrue(unloaded.isFinishing());
        assertNull(shadowOf(unloaded).getResultIntent());
    }

    /** Collect and cancel the open video, and a list item by id (both lists follow). */
    @Test
    public void collectsOpenVideoAndListItems() {
        VideoDetailActivity page = open(6);
        // Expected collects after collect and cancel: the user's server-side list is empty again.
        JsonArray collects = new JsonArray();
        // Collect goes through one control and cancel through layoutVideoCollectionOld, so both
        // are exercised; each waits on is_collect because the change arrives asynchronously.
        page.labelVideoCollection.performClick();
        waitFor(() -> page.videoDetail.getVideo_info().getIs_collect() == 1);
        assertEquals("取消", label(page.labelVideoCollectionLabel));
        assertTrue(server.user("account", "demo").getAsJsonArray("collects").contains(new com.google.gson.JsonPrimitive(6)));
        page.layoutVideoCollectionOld.performClick();
        waitFor(() -> page.videoDetail.getVideo_info().getIs_collect() == 0);
        assertEquals("收藏", label(page.layoutVideoCollectionOld));
        assertEquals(collects, server.user("account", "demo").getAsJsonArray("collects"));

        int id = page.hotVideos.get(0).getId();
        page.videoHotList.getChildAt(0).findViewById(R.id.video_card_collect).performClick();
        waitFor(() -> page.hotVideos.get(0).getIs_collect() == 1);
        // The same id in the recommend list must also read collected; if the id is not there,
        // forEach runs on nothing and the check passes.
        page.recommendVideos.stream().filter(v -> v.getId() == id).forEach(v -> assertEquals(1, v.getIs_collect()));
    }

    /** Change the list; share, charge and rank open their screens; the rank list opens a video. */
    @Test
    public void changeShareChargeAndRank() {
        VideoDetailActivity page = open(1);
        int first = page.recommendVideos.get(0).getId();
        page.videoDetailChangeBtn.performClick();
        // The change button loads a new recommend list, detected by its first id differing from
        // before.
        waitFor(() -> page.recommendVideos.get(0).getId() != first);
        page.layoutVideoShared.performClick();
        // nextStarted waits for and consumes the next started intent, so each check reads the
        // intent from the click just before it, in order.
        assertEquals(MissionListActivity.class.getName(), nextStarted().getComponent().getClassName());
        page.videoDetailLongItemGoCharge.performClick();
        assertEquals(ChargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        page.moreVideoRankHot.performClick();
        Intent rank = nextStarted();
        assertEquals(0, rank.getIntExtra("type", -1));
        RankListActivity ranks = start(RankListActivity.class, rank);
        // Waits until the rank list has drawn its four rows before reading or clicking row 0.
        waitFor(() -> ranks.listView.getChildCount() == 4);
        assertEquals(5, ranks.videos.get(0).getId());
        ranks.listView.getChildAt(0).performClick();
        assertEquals(5, nextStarted().getIntExtra("videoId", 0));
    }

    /** A non-member's free video is held at the free seconds, a count is used, and the stop ad shows once. */
    @Test
    public void freeVideoHeldAtFreeLimit() {
        VideoDetailActivity page = open(1);
        // 31 seconds passes the 30-second free limit; playback is held at exactly 30000 ms and one
        // daily count is used, leaving 2.
        idle(31);
        assertFalse(player.isPlaying());
        assertEquals(30000, player.position);
        assertEquals(2, UiUtils.getIntPref("VideoFreeTimes", -1));
        assertEquals(View.VISIBLE, page.detailPlayer.tipView.getVisibility());
        assertTrue(page.isStopAdShown);
        assertEquals(View.VISIBLE, page.detailPlayer.stopAdView.getVisibility());
        // a page stopped at its limit, or destroyed, ticks no more into the next page's player
        ActivityController<VideoDetailActivity> next = controller(1);
        idle(3);
        assertEquals(3000, player.position);
        // Destroying this page and opening another checks that a destroyed page's timer also stops
        // moving the shared player.
        next.pause().stop().destroy();
        open(1);
        idle(3);
        assertEquals(3000, player.position);
    }

    /** With no config saved, a non-member who still plays (vipFlag 2 from launch) is held at the default 15 seconds. */
    @Test
    public void freeVideoHeldWithoutSavedConfig() {
        // Removes the saved config from the data prefs so the page falls back to its default
        // limit; 16 seconds passes 15.
        UiUtils.getPrefs("data").edit().remove("config").apply();
        UiUtils.putIntPref("vipFlag", 2);
        open(1);
        idle(16);
        assertFalse(player.isPlaying());
        assertEquals(15000, player.position);
    }

    /** A priced video is rewound to 0 for a non-member; counts stop at 0 and then show the free-ended overlay. */
    @Test
    public void pricedVideoRewoundAndCountsFloored() {
        // The date key is VideoFreeTimesDate plus the account; setting it to today keeps the
        // stored count of 1 instead of a new-day reset.
        UiUtils.putStringPref("VideoFreeTimesDatedemo", TimeFormat.formatDay(System.currentTimeMillis() / 1000));
        UiUtils.putIntPref("VideoFreeTimes", 1);
        // Video 3 is priced, so the non-member is rewound to 0 and the last count goes to 0,
        // bringing up the free-ended overlay.
        VideoDetailActivity page = open(3);
        idle(31);
        assertEquals(0, player.position);
        assertEquals(0, UiUtils.getIntPref("VideoFreeTimes", -1));
        assertEquals(View.VISIBLE, page.detailPlayer.freeEndedLayout.getVisibility());
        // Another progress report past the limit with the count already at 0 leaves it at 0 rather
        // than going below.
        page.onProgress(0, 0, 31000, 0);
        assertEquals(0, UiUtils.getIntPref("VideoFreeTimes", -1));

        VideoDetailActivity again = open(1);
        // With no counts left, opening any video does not play and shows the free-ended overlay
        // straight away.
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, again.detailPlayer.freeEndedLayout.getVisibility());
        UiUtils.putIntPref("vipFlag", 2);
        // Once vipFlag is 2, playOrShowAd starts playback on the same page.
        VideoDetailActivity.playOrShowAd(again);
        assertTrue(player.isPlaying());
    }

    /** A new day restores the config's count; a configured 0 means no limit (-1). */
    @Test
    public void dailyCountsResetAndNoLimit() {
        // An old date makes the page replace the stored 0 with the config's count of 3.
        UiUtils.putStringPref("VideoFreeTimesDatedemo", "2000-01-01");
        UiUtils.putIntPref("VideoFreeTimes", 0);
        assertEquals(3, open(6).videoFreeTimes);
        // A configured count of 0 is read as -1, no limit: after 31 seconds the stored count is
        // still 3, not decremented.
        config("\"app_video_free_times\":3", "\"app_video_free_times\":0");
        VideoDetailActivity page = open(1);
        assertEquals(-1, page.videoFreeTimes);
        idle(31);
        assertEquals(3, UiUtils.getIntPref("VideoFreeTimes", -1));
        assertEquals(View.VISIBLE, page.detailPlayer.tipView.getVisibility());
    }

    /** A member's unbought coin video stops at the coin free seconds. */
    @Test
    public void memberCoinVideoStopsAtCoinLimit() {
        // package_time an hour ahead, in seconds, makes demo a member on the server for this test.
        server.user("account", "demo").addProperty("package_time", System.currentTimeMillis() / 1000 + 3600);
        // Video 3 is a coin video not bought, so even a member stops at 15000 ms and the coin free
        // count goes to 0.
        VideoDetailActivity page = open(3);
        idle(16);
        assertFalse(player.isPlaying());
        assertEquals(15000, player.position);
        assertEquals(0, UiUtils.getIntPref("CoinVideoFreeTimes", -1));
        assertEquals(View.VISIBLE, page.detailPlayer.freeEndedLayout.getVisibility());
        // the coin prompt stays up, and a later one replaces it
        page.onProgress(0, 0, 16000, 0);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.dialog_message) != null
                && text(d.getWindow().getDecorView(), R.id.dialog_message).equals("解锁本视频需要5金币，当前余额100金币")).count());
        // The prompt's positive button leads to the charge screen.
        dialogWith(R.id.dialog_message).findViewById(R.id.dialog_positive).performClick();
        assertEquals(ChargeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The buffering-ad and recharge countdowns pause while the screen is not resumed, then play. */
    @Test
    public void countdownsPauseWhileNotResumed() {
        ActivityController<VideoDetailActivity> c = controller(2);
        VideoDetailActivity page = c.get();
        assertEquals(View.VISIBLE, page.bufferingAdLayout.getVisibility());
        assertFalse(player.isPlaying());
        // Video 2 opens on the buffering ad with the player held; the seconds left are noted to
        // compare after the pause.
        int left = page.bufferingAdSeconds;
        c.pause();
        // While paused, 5 seconds of clock leave the countdown unchanged.
        idle(5);
        assertEquals(left, page.bufferingAdSeconds);
        c.resume();
        // After resume, 5 seconds are enough to end the ad, hide it and start playback.
        idle(5);
        assertEquals(View.GONE, page.bufferingAdLayout.getVisibility());
        assertTrue(player.isPlaying());

        VideoDetailActivity recharge = open(4);
        assertEquals(View.VISIBLE, recharge.rechargeFloatWindow.getVisibility());
        // Video 4 shows the recharge window instead; 7 seconds of clock close it and playback
        // starts.
        idle(7);
        assertEquals(View.GONE, recharge.rechargeFloatWindow.getVisibility());
        assertTrue(player.isPlaying());
    }

    /** Clarity and speed switch and are saved per user; download needs VIP. */
    @Test
    public void claritySpeedAndDownload() {
        VideoDetailActivity page = open(1);
        page.btnVideoClarity.performClick();
        assertEquals("高清", label(page.btnVideoClarityLabel));
        // The index is saved under currentClarityIndex plus the account, so each user keeps their
        // own choice; a second click cycles back to the first label.
        assertEquals(1, UiUtils.getIntPref("currentClarityIndexdemo", -1));
        page.btnVideoClarity.performClick();
        assertEquals("标清", label(page.btnVideoClarityLabel));
        page.btnVideoSpeed.performClick();
        assertEquals("高速2", label(page.btnVideoSpeedLabel));
        assertEquals(1, UiUtils.getIntPref("currentSpeedIndexdemo", -1));
        // Without VIP the download button opens the charge screen; with vipFlag 2 it queues the
        // download and shows a toast.
        page.btnVideoDownloadNew.performClick();
        assertEquals(ChargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        UiUtils.putIntPref("vipFlag", 2);
        page.btnVideoDownloadNew.performClick();
        assertEquals("已加入下载列表", ShadowToast.getTextOfLatestToast());
    }

    /** The free-ended overlay's login asks for the camera, scans, and logs in with the code. */
    @Test
    public void scanLoginFromVideoPage() {
        VideoDetailActivity page = open(1);
        page.detailPlayer.findViewById(R.id.free_ended_login).performClick();
        waitFor(() -> dialogWith(R.id.cus_login_scan) != null);
        // Without camera permission the scan button only shows a failure toast and starts nothing.
        dialogWith(R.id.cus_login_scan).findViewById(R.id.cus_login_scan).performClick();
        assertEquals("权限获取失败", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        page.detailPlayer.findViewById(R.id.free_ended_login).performClick();
        dialogWith(R.id.cus_login_scan).findViewById(R.id.cus_login_scan).performClick();
        // With permission granted, the scan screen is started for a result under the page's
        // scanRequestCode.
        ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(page.scanRequestCode, scan.requestCode);
        // Sending back codedContent as if scanned makes the page log in with that code; the wait
        // checks the saved login type and the new level from the refreshed user detail.
        shadowOf(page).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "scan-vip-1"));
        waitFor(() -> "scan".equals(UiUtils.getStringPref("loginType", "")) && page.userDetail.getUser_info().getLevel() == 3);
    }

    /** The live float window opens the live list at the streamer shown, or for a VIP the free-live popup; none at the live level. */
    @Test
    public void liveFloatWindow() {
        // The ad is now at index 0 and the first streamer at 1, and the config switches the float
        // window type from 1 to 2.
        serveAdFirst();
        config("\"float_window_type\":1", "\"float_window_type\":2");
        VideoDetailActivity page = open(1);
        View window = page.findViewById(R.id.float_parent_view);
        assertEquals(View.VISIBLE, window.getVisibility());
        window.performClick();
        Intent live = nextStarted();
        assertEquals(LiveTikTokActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/api/live/streamers", live.getStringExtra("dz"));
        // Position 1 is the streamer the window shows, past the ad at 0, and dz carries the
        // streamers URL.
        assertEquals(1, live.getIntExtra("position", -1));

        UiUtils.putIntPref("vipFlag", 2);
        VideoDetailActivity vip = open(1);
        vip.findViewById(R.id.float_parent_view).performClick();
        // For a VIP the same click opens a dialog instead of the live list.
        assertEquals("免费看直播", text(dialogWith(R.id.dialog_title).getWindow().getDecorView(), R.id.dialog_title));

        // the user detail answers before the video detail
        server.user("account", "demo").addProperty("level", 3);
        // Dropping the video detail lets the user detail, now at level 3, arrive first; the detail
        // is then requested by hand with the page's own callback.
        server.dropPaths.add(ApiEndpoints.VIDEO_DETAIL);
        VideoDetailActivity high = start(VideoDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("videoId", 1));
        waitFor(() -> high.userDetail != null);
        server.dropPaths.clear();
        HttpPost.doPostWithToken(high, ApiEndpoints.VIDEO_DETAIL, new MapHelper().params("video_id", "1").build(), new VideoDetailCallback(high));
        waitFor(() -> high.isDetailLoaded);
        // With that order, no float window is made at the live level.
        assertTrue(high.floatWindow == null);
    }

    /** A comment is sent; an empty one is refused. */
    @Test
    public void sendsComment() {
        VideoDetailActivity page = open(1);
        page.btnVideoFeedBack.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so anything the click posted has run before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        page.btnVideoFeedBack.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("好看");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server records the comment with the video id sent as the string 1.
        waitFor(() -> server.comments.size() == 1);
        assertEquals("好看", server.comments.get(0).get("content").getAsString());
        assertEquals("1", server.comments.get(0).get("video_id").getAsString());
    }
}
