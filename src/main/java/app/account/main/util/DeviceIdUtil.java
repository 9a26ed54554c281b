/*
 * Holds a storage directory path under external storage and builds a device ID from ANDROID_ID.
 */
package app.account.main.util;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备ID：保存目录，以及新设备ID（ANDROID_ID，取不到时随机生成）
 */
public abstract class DeviceIdUtil {
    public static String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.ijago";

    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Falls back to a random UUID when ANDROID_ID is null or empty, and in that case every
        // call returns a different value.
        return TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString() : androidId;
    }
}
