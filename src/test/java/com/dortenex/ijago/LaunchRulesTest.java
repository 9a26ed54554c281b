/*
 * Checks the rules the launch applies before login. The device id is taken from the id file, then
 * from the "dddId" preference, then newly made. The launch logs an MD5 of that id, sets vipFlag
 * from package_time, and LaunchServerRetryListener's count picks which request is repeated.
 * registeredDeviceId runs a full launch and reads the id from the first "deviceId" log entry, so
 * tests clear ShadowLog between launches in one test.
 */
package com.dortenex.ijago;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

import app.account.main.LaunchServerRetryListener;
import app.account.main.util.DeviceIdUtil;
import app.util.UiUtils;

public class LaunchRulesTest extends ServerTestBase {

    /**
     * The launch reads this file before the preference, so tests that write it delete it at their
     * end.
     */
    private final File idFile = new File(DeviceIdUtil.storageDir + "/uuid_my.txt");

    private String registeredDeviceId() {
        launch(null);
        // Consumes the ad page intent that a successful launch starts.
        nextStarted();
        return ShadowLog.getLogsForTag("deviceId").get(0).msg;
    }

    @Test
    public void deviceIdComesFromFileThenPrefThenNew() throws Exception {
        idFile.getParentFile().mkdirs();
        Files.writeString(idFile.toPath(), "file-id");
        UiUtils.putStringPref("dddId", "pref-id");
        assertEquals("file-id", registeredDeviceId());
        assertNotNull(server.user("devices_uuid", "file-id"));

        // With the file gone, the preference id is used next.
        idFile.delete();
        ShadowLog.clear();
        assertEquals("pref-id", registeredDeviceId());

        // An empty preference counts as missing, so a fresh id is made and then written to both
        // the preference and the file.
        UiUtils.putStringPref("dddId", "");
        ShadowLog.clear();
        String fresh = registeredDeviceId();
        assertFalse(fresh.isEmpty());
        assertEquals(fresh, UiUtils.getStringPref("dddId", ""));
        assertEquals(fresh, Files.readString(idFile.toPath()));
    }

    @Test
    public void emptyIdFileGivesNewIdKeptInPrefOnly() throws Exception {
        idFile.getParentFile().mkdirs();
        // An empty file also gives a fresh id, but that id is kept in the preference only, and the
        // file stays empty.
        Files.writeString(idFile.toPath(), "");
        String fresh = registeredDeviceId();
        assertEquals(fresh, UiUtils.getStringPref("dddId", ""));
        assertEquals("", Files.readString(idFile.toPath()));
        idFile.delete();
    }

    @Test
    public void md5CodeIsThirtyTwoHexDigitsOfTheId() throws Exception {
        String id = registeredDeviceId();
        // Signum 1 keeps the digest positive, and %032x pads leading zeros to 32 hex digits. The
        // launch logs it as the second "testECC" entry.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(id.getBytes())));
        assertEquals(md5, ShadowLog.getLogsForTag("testECC").get(1).msg);
        idFile.delete();
    }

    @Test
    public void vipFlagFollowsPackageTime() throws Exception {
        // Linking the demo user to the id written to the file makes the launch log in as that
        // user.
        JsonObject user = server.user("account", "demo");
        user.addProperty("devices_uuid", "demo-device");
        idFile.getParentFile().mkdirs();
        Files.writeString(idFile.toPath(), "demo-device");

        // package_time is in epoch seconds. An hour ahead gives vipFlag 2, and an hour past gives
        // 1.
        user.addProperty("package_time", System.currentTimeMillis() / 1000 + 3600);
        registeredDeviceId();
        assertEquals(2, UiUtils.getIntPref("vipFlag", -1));

        user.addProperty("package_time", System.currentTimeMillis() / 1000 - 3600);
        registeredDeviceId();
        assertEquals(1, UiUtils.getIntPref("vipFlag", -1));
        idFile.delete();
    }

    @Test
    public void serverRetryRepeatsTheFailedStep() {
        LaunchPageActivity activity = launch(null);
        nextStarted();
        // The listener's count is the index here, so 0 repeats the IP lookup, 1 registration, and
        // 2 to 4 the scan, mobile and account logins.
        String[] steps = {"/api/ip", "/api/device/register", "/api/login/scan", "/api/login/mobile", "/api/login/account"};
        for (int count = 0; count < steps.length; count++) {
            // Clearing the hits first leaves only the retry's requests to check.
            server.hits.clear();
            new LaunchServerRetryListener(activity, "x", count, "y").onClick(null);
            String step = steps[count];
            waitFor(() -> server.hits.contains(step));
            assertTrue(server.hits.size() >= 1);
        }
    }
}
