/*
 * Static helpers for the app's UI and stored settings: status-bar and navigation-bar styling,
 * color mixing, count formatting, clipboard copy, view capture and manual layout, one shared
 * toast, and reads and writes of the "data" SharedPreferences through App's instance. Secret
 * values are kept there AES-GCM encrypted with a key from the Android key store, stored as IV and
 * ciphertext in Base64 joined by a colon. getSecretPref reverses putSecretPref and falls back to a
 * default on any failure, and JSON parsing goes through JsonConverter's shared parser.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.ColorInt;

import com.dortenex.ijago.App;
import com.dortenex.ijago.MainActivity;

import feature.main.account.json.JsonConverter;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * 存放UI相关工具方法
 */

public abstract class UiUtils {
    /**
     * One Toast is reused for every message, so a new message replaces the text of the one on
     * screen instead of queueing another.
     */
    public static Toast toast;

    /**
     * Both JSON helpers hand off to JsonConverter.parser; the result type T is unchecked and
     * follows whatever the caller assigns it to.
     */
    public static <T> T fromJsonReader(JsonReader reader, Type type) {
        return JsonConverter.parser.fromJson(reader, type);
    }

    public static <T> T fromJsonString(String s, Type type) {
        return JsonConverter.parser.fromJson(s, type);
    }

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int statusColor) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // With alpha 0, mixColorWithAlpha returns the color unchanged, so the bar gets exactly
        // statusColor.
        window.setStatusBarColor(mixColorWithAlpha(statusColor, 0));
    }

    /**
     * 透明状态栏, 半透明导航栏, 并让内容适应系统窗口
     */
    public static void extendLayoutBehindStatusBar(Activity activity) {

        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setStatusBarColor(Color.TRANSPARENT);
        // The content view's children are then set to fit system windows, so they are padded clear
        // of the now transparent bars.
        fitChildrenToSystemWindows(activity);
    }

    public static void setFullscreenLayout(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the status bar while the
        // bar itself stays visible.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        fitChildrenToSystemWindows(activity);
    }


    /**
     * to mix Color With Alpha
     */
    public static int mixColorWithAlpha(@ColorInt int color, int alpha) {
        // alpha runs 0 to 255 and darkens each RGB channel toward black by alpha/255, rounding to
        // the nearest value. The result is always opaque, and the input's own alpha byte is
        // dropped. For example, channel 200 with alpha 51 gives transparency 0.8, so 200 × 0.8 +
        // 0.5 = 160.5 becomes 160. Alpha 0 returns the color as given, alpha byte included.
        if (alpha == 0)
            return color;

        int mixedColor = 0xff000000;
        float transparency = 1.0f - alpha / 255f;
        int colorPart = (int) ((color & 0xff) * transparency + 0.5);
        mixedColor |= colorPart;

        colorPart = (int) ((color >> 8 & 0xff) * transparency + 0.5);
        mixedColor |= colorPart << 8;

        colorPart = (int) ((color >> 16 & 0xff) * transparency + 0.5);
        mixedColor |= colorPart << 16;

        return mixedColor;
    }

    public static String formatCount(Long count) {
        // Counts above 10000 become tens of thousands with at most two decimals, cut rather than
        // rounded, trailing zeros dropped and 万 appended: 123456 → 12.3456 → 12.34万, and 20000 →
        // 2.00 → 2万. Exactly 10000 stays "10000", and a null count throws on unboxing.
        if (count > 10000) {
            String num = "" + count;
            BigDecimal number = new BigDecimal(num);
            BigDecimal divide = number.divide(new BigDecimal("10000"), 2, BigDecimal.ROUND_DOWN);
            return divide.stripTrailingZeros().toPlainString() + "万";
        } else {
            return count + "";
        }
    }

    public static void copyToClipboard(Context context, String url) {
        //获取剪贴板管理器：
        ClipData clipData = ClipData.newPlainText("url", url);
        // The clip is labelled "url" whatever text it holds, and a toast confirms the copy.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(clipData);
        showToast("已复制到剪贴板");
    }


    /**
     * 截图
     */
    public static Bitmap captureView(View view) {

        // The view needs a size first, as measureAndLayout gives it, for its drawing cache to hold
        // anything.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap = view.getDrawingCache();

        if (bitmap != null) {
            // The copy is made before the cache is turned off, because turning the cache off
            // releases the cached bitmap.
            bitmap = Bitmap.createBitmap(bitmap);
            view.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    public static int getIntPref(String key, int defValue) {
        return getPrefs("data").getInt(key, defValue);
    }

    public static SharedPreferences getPrefs(String name) {
        // Every pref helper here uses this private "data" file, opened through App's instance so
        // that callers need no Context.
        return App.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {

        int result = 0;
        // Reads the platform's status_bar_height dimension, in pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);

        return result;
    }

    public static String getStringPref(String key, String defValue) {
        return getPrefs("data").getString(key, defValue);
    }

    /**
     * 获取底部虚拟导航栏
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNav = false;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // The framework's config_showNavigationBar value is the first answer when that resource
        // exists.
        if (resourceId > 0) { //检查resource
            hasNav = res.getBoolean(resourceId);
        }

        // The qemu.hw.mainkeys property, read by reflection because SystemProperties is a hidden
        // class, can override that answer. "1" means hardware keys and so no bar, "0" forces a
        // bar, and any other value or a failed read leaves the first answer.
        try { //检查 tag
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNav = false;
            } else if ("0".equals(navBarOverride)) {
                hasNav = true;
            }
        } catch (Exception e) {
        }

        return hasNav;
    }

    /**
     * 测量显示
     */
    public static void measureAndLayout(View v, int w, int h) {
        // w and h are taken as pixel sizes: the view is laid out at that size, measured exactly at
        // it, then laid out again at its measured size.
        v.layout(0, 0, w, h);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
        v.measure(widthSpec, heightSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    public static void putIntPref(String key, int val) {
        getPrefs("data").edit().putInt(key, val).apply();
    }

    public static void putStringPref(String key, String val) {
        // apply() updates the in-memory value at once and writes to disk later, so reads right
        // after this see the new value.
        getPrefs("data").edit().putString(key, val).apply();
    }

    /**
     * Keeps a login password encrypted with an AES key held in the Android key store, so the
     * prefs file never holds it in plain text. A password that can't be encrypted is not kept.
     */
    public static void putSecretPref(String key, String val) {
        try {
            // Each encrypt call gets a fresh IV from the cipher, so the same password stored twice
            // gives different text; the IV is kept because decryption needs it.
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, prefsKey());
            // The stored form is Base64(IV), a colon, then Base64(ciphertext with its tag). The
            // Base64 alphabet has no colon and NO_WRAP adds no line breaks, so splitting on the
            // colon is unambiguous.
            putStringPref(key, Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":"
                    + Base64.encodeToString(cipher.doFinal(val.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP));
        } catch (GeneralSecurityException | IOException e) {
            // On failure the key is removed, so an older value does not linger under it.
            getPrefs("data").edit().remove(key).apply();
        }
    }

    /** Reads a value kept by putSecretPref; a missing or unreadable one reads as defValue. */
    public static String getSecretPref(String key, String defValue) {
        String[] parts = getStringPref(key, "").split(":");
        // A missing key, or a value without exactly one colon, does not split into two parts and
        // falls back to defValue.
        if (parts.length != 2) {
            return defValue;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Decryption takes the IV from the first part and a 128-bit tag length. A changed
            // value or a different key fails the tag check, and bad Base64 throws
            // IllegalArgumentException; both are caught and return defValue.
            cipher.init(Cipher.DECRYPT_MODE, prefsKey(), new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
            return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
            return defValue;
        }
    }

    /** The prefs' key, made once in the key store; before Android 6 there is none. */
    private static SecretKey prefsKey() throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // The key is created only when the alias "prefs" is absent, and later calls load that same
        // key, so stored values stay readable across runs. Before API 23 nothing is generated and
        // getKey returns null for the missing alias.
        if (!keyStore.containsAlias("prefs") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            generator.init(new KeyGenParameterSpec.Builder("prefs", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE).build());
            return generator.generateKey();
        }
        return (SecretKey) keyStore.getKey("prefs", null);
    }

    public static void fitChildrenToSystemWindows(Activity activity) {
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        int childCount = contentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = contentView.getChildAt(i);
            // Only direct ViewGroup children of the content view change; setClipToPadding(true)
            // keeps their drawing inside the padding that fitting adds.
            if (childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(true);
                ((ViewGroup) childView).setClipToPadding(true);
            }
        }
    }

    /**
     * 改变状态栏图标的颜色
     */
    public static void setLightStatusBarIcons(Activity activity, boolean enable) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark icons for a light bar, exists from API
        // 23, so on older versions this does nothing. Only that flag is set or cleared; the other
        // visibility bits are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (enable) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    public static void showToast(String s) {
        // The toast is made once from the application context and then reused for every message.
        // Its gravity is reset to center on each call.
        if (toast == null) {
            toast = Toast.makeText(App.getInstance(), s, Toast.LENGTH_SHORT);
        }
        toast.setText(s);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 打开主页面
     */
    public static void openMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as the application,
        // start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
