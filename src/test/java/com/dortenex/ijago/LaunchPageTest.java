/*
 * Drives the launch page against the test server through each of its branches: line checking with
 * fallback to the next line and then the default line, first-start IP lookup and registration,
 * automatic login with the saved login type, error dialogs whose retry asks again, and the gesture
 * lock gate. Each test seeds preferences through UiUtils, calls launch, then reads the next
 * started intent, the server's recorded hits and the stored preferences to see which branch ran.
 * Saved gestures are stored in the form xor2 produces, and LockAndAnimTest reuses xor2 for its
 * expected values.
 */
package com.dortenex.ijago;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dortenex.ijago.gesture.CheckLockActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.util.UiUtils;

public class LaunchPageTest extends ServerTestBase {

    /** Lines are checked in order; a dead line passes to the next one. */
    @Test
    public void checksLinesInOrder() {
        // The first line answers nothing under /dead, so the launch must move on to the second
        // line, which is index 1 in this list.
        server.apiLines = List.of(server.baseUrl() + "/dead", server.baseUrl());
        launch(null);
        assertEquals(AdPageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, UiUtils.getIntPref("baseUrlIndex", -1));
        assertEquals(server.baseUrl(), UiUtils.getStringPref("baseUrl", ""));
        // Hits hold request paths in arrival order, so the dead line's check must come before the
        // live line's check.
        assertTrue(server.hits.indexOf("/dead/api/line/check") < server.hits.indexOf("/api/line/check"));
    }

    /** With every line and the default line down, the default line error; it stays up past the website, and its retry checks again. */
    @Test
    public void defaultLineErrorRetries() {
        // Dropping the check path makes every listed line fail, and the default line too, because
        // they all use the same path.
        server.dropPaths.add("/api/line/check");
        UiUtils.putStringPref("config", "{\"website\":\"https://example.org\"}");
        launch(null);
        waitFor(() -> dialogWith(R.id.dialog_message) != null);
        Dialog dialog = dialogWith(R.id.dialog_message);
        // In this all-lines-down case the stored index reads 99, not an index into the line list.
        assertEquals(99, UiUtils.getIntPref("baseUrlIndex", -1));
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.dialog_message).contains("默认线路"));
        // The positive button opens the configured website as an intent's data, and the dialog
        // stays showing afterwards.
        dialog.findViewById(R.id.dialog_positive).performClick();
        assertEquals("https://example.org", nextStarted().getDataString());
        assertTrue(dialog.isShowing());
        // Checks are answered again before the retry, so the negative button's recheck passes and
        // stores index 0.
        server.dropPaths.clear();
        dialog.findViewById(R.id.dialog_negative).performClick();
        assertEquals(AdPageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, UiUtils.getIntPref("baseUrlIndex", -1));
    }

    /** A new device looks up its IP (next ip host on failure), registers and goes ad page → main; an interrupted permission request is a denial. */
    @Test
    public void firstStartRegistersAndOpensMain() {
        // The first IP host is dead, so the stored ipHost must be the second one.
        server.ipLines = List.of(server.baseUrl() + "/dead", server.baseUrl());
        LaunchPageActivity launchPage = launch(null);
        Intent ad = nextStarted();
        assertEquals(server.baseUrl(), UiUtils.getStringPref("ipHost", ""));
        // The device id is read from the first "deviceId" log entry, and the server must now hold
        // a user registered under it.
        assertNotNull(server.user("devices_uuid", ShadowLog.getLogsForTag("deviceId").get(0).msg));
        assertFalse(UiUtils.getStringPref("appauthorization", "").isEmpty());
        assertTrue(UiUtils.getStringPref("config", "").contains("example.org"));
        assertEquals(0, UiUtils.getIntPref("vipFlag", -1));

        AdPageActivity page = start(AdPageActivity.class, ad);
        // Four seconds of main-looper time is enough for the ad page to start MainActivity and
        // finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());
        // Request code 1 with empty permission and result arrays is an interrupted request, and it
        // is handled as a denial.
        launchPage.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("为了保障您的权益，请同意权限再使用", ShadowToast.getTextOfLatestToast());
    }

    /** The saved login type logs in again: scan, then mobile, with no registration. */
    @Test
    public void autoLoginWithSavedType() {
        UiUtils.putStringPref("loginType", "scan");
        UiUtils.putStringPref("scanToken", "scan-demo-1");
        launch(null);
        assertEquals(AdPageActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The second launch reuses the same preferences with the type switched, so both saved
        // login paths run in one test.
        UiUtils.putStringPref("loginType", "mobile");
        UiUtils.putStringPref("mobile", "13800000000");
        UiUtils.putSecretPref("m_password", "pass123");
        launch(null);
        assertEquals(AdPageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(server.hits.contains("/api/login/scan"));
        assertTrue(server.hits.contains("/api/login/mobile"));
        // Neither launch registers the device, because a saved login type skips registration.
        assertFalse(server.hits.contains("/api/device/register"));
        // A mobile login also stores its password under the plain "password" secret key.
        assertSecret("password", "pass123");
    }

    /** A refused saved login shows the server error; its retry asks again. */
    @Test
    public void wrongSavedPasswordShowsServerErrorAndRetries() {
        UiUtils.putStringPref("loginType", "mobile");
        UiUtils.putStringPref("mobile", "13800000000");
        UiUtils.putSecretPref("m_password", "wrong");
        launch(null);
        waitFor(() -> dialogWith(R.id.dialog_message) != null);
        Dialog dialog = dialogWith(R.id.dialog_message);
        // Although the server refused the password, the dialog shows this connection message
        // rather than a password error.
        assertEquals("无法连上伺服器主机,请确认您的网络环境是否正常", text(dialog.getWindow().getDecorView(), R.id.dialog_message));
        // On this dialog the negative button is the retry, and the wait below needs a second
        // mobile login hit and a new dialog.
        dialog.findViewById(R.id.dialog_negative).performClick();
        waitFor(() -> server.hits.stream().filter("/api/login/mobile"::equals).count() == 2 && dialogWith(R.id.dialog_message) != null);
    }

    /** An account login that gets no answer goes to the account login screen. */
    @Test
    public void unansweredAccountLoginOpensLoginScreen() {
        UiUtils.putStringPref("loginType", "account");
        UiUtils.putStringPref("account", "demo");
        UiUtils.putSecretPref("a_password", "demo123");
        // With the account login unanswered, the launch opens the login screen with type 1, the
        // account form in MainAndLoginTest.
        server.dropPaths.add("/api/login/account");
        launch(null);
        Intent next = nextStarted();
        assertEquals(GetAccountByPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", -1));
    }

    /** With a gesture saved, launch goes through the lock; the right gesture goes on to the app. */
    @Test
    public void lockGateAtLaunch() {
        // Cell i holds the order in which point i was drawn, so [1,2,3,0,…] is the stroke 0→1→2.
        UiUtils.putStringPref("lockPassword", xor2("[1,2,3,0,0,0,0,0,0]"));
        LaunchPageActivity first = launch(null);
        Intent lock = nextStarted();
        assertEquals(CheckLockActivity.class.getName(), lock.getComponent().getClassName());
        // The launch page finishes itself once it hands off to the lock.
        assertTrue(first.isFinishing());

        CheckLockActivity check = start(CheckLockActivity.class, lock);
        // The stroke 0→3→6 does not match, so the hint shows an error and the lock stays open.
        draw(check.gestureView, 0, 3, 6);
        assertEquals("手势密码错误，请重试", check.hintView.getText().toString());
        assertFalse(check.isFinishing());
        draw(check.gestureView, 0, 1, 2);
        // The right gesture sends the launch page back with beforeLauncher set to true.
        Intent back = nextStarted();
        assertTrue(back.getBooleanExtra("beforeLauncher", false));
        assertTrue(check.isFinishing());

        // Relaunching with that intent passes the lock and goes on to the ad page.
        launch(back);
        assertEquals(AdPageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Opened from a video, the right gesture only closes the lock. */
    @Test
    public void lockFromVideoJustCloses() {
        UiUtils.putStringPref("lockPassword", xor2("[1,2,3,0,0,0,0,0,0]"));
        // Started with no intent, so beforeLauncher is absent, and the right gesture only finishes
        // the lock.
        CheckLockActivity check = start(CheckLockActivity.class, null);
        draw(check.gestureView, 0, 1, 2);
        assertTrue(check.isFinishing());
        assertNull(shadowOf(check).getNextStartedActivity());
    }

    /**
     * Flips bit 1 of each byte in the platform's default charset, for example '1' becomes '3', '0'
     * becomes '2' and ',' becomes '.'. Applying it twice gives back an ASCII input.
     */
    static String xor2(String s) {
        byte[] b = s.getBytes();
        for (int i = 0; i < b.length; i++) b[i] ^= 2;
        return new String(b);
    }
}
