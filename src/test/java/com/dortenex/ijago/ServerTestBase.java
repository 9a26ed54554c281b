package com.dortenex.ijago;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dortenex.ijago.net.HttpPost;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.UiUtils;
import server.ApiServer;
import server.KeyStoreStandIn;

/** Starts the server stand-in for each test and waits on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    protected ApiServer server;

    @Before
    public void startServer() {
        KeyStoreStandIn.install();
        server = ApiServer.start(0);
        Request.cache.clear();
        UiUtils.toast = null;
        UiUtils.putStringPref("baseUrl", server.baseUrl());
    }

    /**
     * Lets every request under way answer its screen, then destroys the test's screens, so none
     * stays registered on EventBus, and stops the server only once nothing more can answer into
     * the next test.
     */
    @After
    public void stopServer() {
        answered();
        for (ActivityController<?> c : screens) c.close();
        screens.clear();
        answered();
        server.stop();
    }

    private static void answered() {
        waitFor(() -> {
            boolean none = calls() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            return none && calls() == 0;
        });
    }

    private static int calls() {
        return OkGo.client.dispatcher().queuedCallsCount() + OkGo.client.dispatcher().runningCallsCount();
    }

    /** Keeps a screen the test brings up, to be destroyed when the test ends. */
    protected static <T extends Activity> ActivityController<T> track(ActivityController<T> c) {
        screens.add(c);
        return c;
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The launch page with its line list pointed at the server stand-in. */
    protected LaunchPageActivity launch(Intent intent) {
        ActivityController<LaunchPageActivity> c = track(Robolectric.buildActivity(LaunchPageActivity.class, intent));
        c.get().configUrls[0] = server.baseUrl() + "/jk.json";
        return c.setup().get();
    }

    protected Intent nextStarted() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return track(Robolectric.buildActivity(type, intent)).setup().get();
    }

    /** The latest showing dialog that holds the given view id. */
    protected static Dialog dialogWith(int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The password is kept under the key encrypted: the prefs file does not hold it. */
    protected static void assertSecret(String key, String password) {
        assertFalse(UiUtils.getStringPref(key, "").contains(password));
        assertEquals(password, UiUtils.getSecretPref(key, ""));
    }

    /** Logs in on the server stand-in directly and saves the token, user and config. */
    protected void loginAs(String account, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(HttpPost.url("/api/login/account")).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("account=" + account + "&account_pwd=" + password).getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            com.google.gson.JsonObject data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data");
            UiUtils.putStringPref("appauthorization", data.get("token").getAsString());
            UiUtils.putStringPref("userInfo", data.get("user_info").toString());
            UiUtils.putStringPref("config", data.get("config").toString());
        }
    }

    /** Rewrites part of the saved config. */
    protected static void config(String from, String to) {
        UiUtils.putStringPref("config", UiUtils.getStringPref("config", "").replace(from, to));
    }

    /** Serves the live list with an ad first: [推广 (is_ad 1), 主播A]. */
    protected void serveAdFirst() {
        com.google.gson.JsonArray streamers = server.seed.getAsJsonArray("streamers"), list = new com.google.gson.JsonArray();
        list.add(streamers.get(2));
        list.add(streamers.get(0));
        server.seed.add("streamers", list);
    }

    /** Draws a gesture through the given cells (0..8, row by row). */
    protected static void draw(View view, int... cells) {
        float w = view.getWidth() / 3f, h = view.getHeight() / 3f;
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (cells[i] % 3 + 0.5f) * w, (cells[i] / 3 + 0.5f) * h, 0));
        }
        int last = cells[cells.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (last % 3 + 0.5f) * w, (last / 3 + 0.5f) * h, 0));
    }
}
