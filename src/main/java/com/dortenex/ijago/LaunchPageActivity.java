/*
 * Runs the splash screen. It may first close at once, or hand off to the gesture-lock screen, and
 * otherwise it shows the app version and starts a chain of network requests, beginning with the
 * first config URL. If no config URL is available, it falls back to stored or literal hosts. The
 * static helpers take the activity as an argument, and each request gets a callback object built
 * with the activity, plus the index, host or credentials that its retry or login step needs. Steps
 * share state through the public fields and through the preferences ipHost, baseUrl and
 * baseUrlIndex. Progress is drawn through progressHandler, which redraws the bar or the HUD
 * against maxProgress.
 */
package com.dortenex.ijago;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.dortenex.ijago.base.BaseActivity;
import com.dortenex.ijago.bean.UserConfigBean;
import com.dortenex.ijago.gesture.CheckLockActivity;
import com.dortenex.ijago.net.HttpPost;
import com.dortenex.ijago.net.MapHelper;
import com.kaopiz.kprogresshud.KProgressHUD;

import app.util.UiUtils;

import app.account.ConfigFetchCallback;
import app.account.ConfigFetchFallbackCallback;
import app.account.IpConfigRetryCallback;
import app.account.LaunchAccountLoginCallback;
import app.account.LaunchBaseUrlClickListener;
import app.account.main.LaunchConfigUrlCallback;
import app.account.LaunchLineCheckCallback;
import app.account.LaunchMobileLoginCallback;
import app.account.LaunchScanLoginCallback;
import app.account.main.LaunchServerRetryListener;
import app.account.main.LaunchUpdateClickListener;
import app.account.main.LaunchUpdateServerListener;
import app.account.LaunchVipLoginCallback;
import app.account.main.LaunchWarmupThread;
import app.account.ProgressTickThread;
import app.account.core.common.ApiEndpoints;
import app.account.main.dialog.ErrorDialog;
import app.account.main.util.DeviceIdUtil;

import app.common.json.helper.TextBuilder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 启动页面
 */
public class LaunchPageActivity extends BaseActivity {
    /**
     * Created in onCreate only after both early returns are passed, so it is null if the activity
     * closed early; startProgressLoading shows it.
     */
    public KProgressHUD progressHud;//进度条HUD
    /**
     * progressValue drives the bar through message 0 and hudProgressValue drives the HUD through
     * message 1; both are compared with maxProgress, 1000, which onCreate also sets as the max of
     * both widgets.
     */
    public int progressValue = 0;
    public int hudProgressValue = 0;
    public int maxProgress = 1000;
    public BGAProgressBar progressBar;//进度条

    //进度条显示
    public static final int defaultCode = 0;
    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so
     * messages are handled on the main thread's looper.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);

            switch (message.what) {
                default:
                    return;
                // Reaching the limit closes the splash: progressValue 1000 of 1000 finishes the
                // activity, while 999 only redraws the bar.
                case defaultCode:
                    progressBar.setProgress(progressValue);
                    if (progressValue >= maxProgress) {
                        finish();
                    }
                    return;
                case 1:
                    // The null check covers an activity that returned early from onCreate before
                    // the HUD was created.
                    if (progressHud != null) {
                        progressHud.setProgress(hudProgressValue);
                        // The HUD is only dismissed, so a later startProgressLoading can show it
                        // again.
                        if (hudProgressValue >= maxProgress) progressHud.dismiss();
                    }


            }
        }
    };
    /**
     * Created once by startProgressLoading; later calls reset hudProgressValue and loadFinished
     * instead of starting another thread.
     */
    public Thread loadThread;

    public boolean pendingCheck = false;
    public boolean loadFinished = false;

    //服务器网路请求
    public List<String> urlList = new ArrayList<>();
    /**
     * Candidate IP hosts that selectIpHost indexes into; onOssConfigFailed clears this list and
     * urlList.
     */
    public List<String> ipHostList = new ArrayList<>();
    /**
     * onOssConfigFailed sets this to 99 and saves it to the baseUrlIndex preference.
     */
    public int baseUrlIndex = 0;
    /**
     * Set from the stored config's website field before either error dialog is shown.
     */
    public String websiteUrl = "";

    //配置文件地址
    public String[] configUrls = {
            "https://config-one.example/" + "jk.json",
            "https://config-two.example/" + "jk.json",
            "https://config-three.example/" + "jk.json",
    };

    /**
     * 尝试iphost
     *
     * @param index
     */
    public static void selectIpHost(LaunchPageActivity activity, int index) {
        // There are three outcomes. An index inside the list stores that host and retries with
        // IpConfigRetryCallback, which carries the index. An index past the end stores
        // defaultIpHost, or the literal host, and uses ConfigFetchCallback. An empty list does the
        // same but uses ConfigFetchFallbackCallback. For example, with two hosts, index 2 takes
        // the past-the-end branch.
        if (activity.ipHostList.size() > 0) {
            if (index < activity.ipHostList.size()) {
                UiUtils.putStringPref("ipHost", activity.ipHostList.get(index));
                HttpPost.doGetWithoutTokenCache(activity, ApiEndpoints.ipHostUrl, new IpConfigRetryCallback(activity,index));
            } else {
                String defaultIpHost = UiUtils.getStringPref("defaultIpHost", "");
                String ipHost = !TextUtils.isEmpty(defaultIpHost) ? defaultIpHost : "http://203.0.113.10";
                UiUtils.putStringPref("ipHost", ipHost);
                HttpPost.doGetWithoutTokenCache(activity, ApiEndpoints.ipHostUrl, new ConfigFetchCallback(activity));
            }
        } else {
            String defaultIpHost = UiUtils.getStringPref("defaultIpHost", "");
            String ipHost = !TextUtils.isEmpty(defaultIpHost) ? defaultIpHost : "http://203.0.113.10";
            UiUtils.putStringPref("ipHost", ipHost);
            HttpPost.doGetWithoutTokenCache(activity, ApiEndpoints.ipHostUrl, new ConfigFetchFallbackCallback(activity));
        }
    }

    /**
     * 当全部配置文件链接失败时
     */
    public final void onOssConfigFailed() {
        // Resets both lists and saves index 99. It then seeds baseUrl and ipHost from the saved
        // defaults, or the literal host when a default is empty, and requests ossConfigUrl once
        // with no reconnect and with the flag true.
        Log.i("netCheckLog", "OSS配置失败");
        urlList.clear();
        ipHostList.clear();
        this.baseUrlIndex = 99;
        UiUtils.putIntPref("baseUrlIndex", baseUrlIndex);

        String defaultApiHost = UiUtils.getStringPref("defaultApiHost", "");
        String defaultIpHost = UiUtils.getStringPref("defaultIpHost", "");

        String apiHost = TextUtils.isEmpty(defaultApiHost) ? "http://203.0.113.10" : defaultApiHost;
        String ipHost = TextUtils.isEmpty(defaultIpHost) ? "http://203.0.113.10" : defaultIpHost;

        UiUtils.putStringPref("baseUrl", apiHost);
        UiUtils.putStringPref("ipHost", ipHost);

        HttpPost.doGetWithoutTokenCacheNoReConnect(this, ApiEndpoints.ossConfigUrl, new LaunchLineCheckCallback(this,true));
    }

    /**
     * 各种状态判断
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 从后台被带到前台时直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returning here skips the layout, the HUD and every request.
            finish();
            return;
        }

        //设置为全屏
        if (UiUtils.hasNavigationBar(this)) {
            // These branches match applyStatusBarStyle, which repeats this setup.
            UiUtils.setFullscreenLayout(this);
        } else {
            UiUtils.extendLayoutBehindStatusBar(this);
        }
        UiUtils.setLightStatusBarIcons(this, true);
        //手势密码
        String lockPassword = UiUtils.getStringPref("lockPassword", "");
        // A saved lockPassword sends the user to CheckLockActivity with beforeLauncher set to
        // true; an intent that already carries that extra skips this step.
        if (!TextUtils.isEmpty(lockPassword) && !getIntent().getBooleanExtra("beforeLauncher", false)) {
            Intent intent = new Intent(LaunchPageActivity.this, CheckLockActivity.class);
            intent.putExtra("beforeLauncher", true);
            startActivity(intent);
            finish();
            return;
        }

        setContentView(R.layout.activity_lanch_page);

        TextView versionLabel = findViewById(R.id.version_label);
        String versionName = "";
        PackageManager packageManager = getPackageManager();
        // If the package lookup fails, the version label stays empty.
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionLabel.setText(versionName);
        progressBar = (BGAProgressBar) findViewById(R.id.m_progress_bar);
        progressBar.setMax(maxProgress);
        progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                .setMaxProgress(maxProgress)
                .setLabel("");

        // The warm-up thread is started before the config request and runs alongside it.
        new LaunchWarmupThread(this).start();

        //启动网络配置链接(启动设置)
        if (configUrls.length > 0) {
            // Only the first URL is requested here; its callback receives index 0 and the count of
            // URLs, 3.
            HttpPost.doGetWithoutTokenNoCache(this, configUrls[0], new LaunchConfigUrlCallback(this, 0, configUrls.length));
        } else {
            // Only an empty configUrls array reaches this path.
            onOssConfigFailed();
        }

    }


    public final void onLaunchReady() {
    }

    /**
     * 扫描自动登录
     *
     * @param scan
     */
    public static void scanLogin(LaunchPageActivity activity, String scan) {
        // Posts without a token, sending type android and the scan text; the callback also keeps
        // the scan text.
        HttpPost.doPostWithoutToken(activity, ApiEndpoints.scanLoginUrl, TextBuilder.mapOf("type", "android", "scan", scan), new LaunchScanLoginCallback(activity, scan));
    }

    // 手机登录
    public static void loginWithPassword(LaunchPageActivity activity, String mobile, String password) {
        // Posts with a token, and the callback keeps both credentials.
        HttpPost.doPostWithToken(activity, ApiEndpoints.mobileLoginUrl, TextBuilder.mapOf("mobile", mobile, "password", password), new LaunchMobileLoginCallback(activity,mobile, password));
    }

    /**
     * 显示默认线路错误弹窗
     */
    public static void showDefaultLineError(LaunchPageActivity activity){

        // websiteUrl is refreshed only when a stored config exists; otherwise it keeps its earlier
        // value, which starts out empty.
        String config = UiUtils.getStringPref("config", "");
        if (!TextUtils.isEmpty(config)) {
            UserConfigBean userConfig = TextBuilder.fromJson(config, UserConfigBean.class);
            activity.websiteUrl = userConfig.getWebsite();
        }
        ErrorDialog dialog = new ErrorDialog(activity);
        dialog.init();
        dialog.setMessage("无法连上伺服器主机默认线路,请确认您的网络环境是否正常");
        // Each button gets its own listener built with the activity; the negative button is the
        // retry.
        dialog.setPositiveButton("官网更新APP", new LaunchUpdateClickListener(activity));
        dialog.setNegativeButton("再试一次", new LaunchBaseUrlClickListener(activity));
        dialog.show();
    }

    // 账号登录
    public static void loginWithAccount(LaunchPageActivity activity, String account, String accountPwd) {
        // Same pattern as loginWithPassword, but it sends account and account_pwd to the account
        // endpoint.
        HttpPost.doPostWithToken(activity, ApiEndpoints.accountLoginUrl, TextBuilder.mapOf("account", account, "account_pwd", accountPwd),
                new LaunchAccountLoginCallback(activity, account, accountPwd));
    }

    // 获取设备ID和ECC验证
    public static void registerDevice(LaunchPageActivity activity, final String currentIpHost) {

        // 读取本地文件中保存的设备ID，文件不存在时记为 "error"
        StringBuilder builder = new StringBuilder();
        // The device id is taken from the file, then from the dddId preference, then from
        // DeviceIdUtil.getDeviceId. A missing file yields the marker error and a read failure
        // yields an empty string, and both of those try the preference first.
        File file = new File(DeviceIdUtil.storageDir + "/uuid_my.txt");
        String deviceId;
        if (file.exists()) {
            try {
                FileInputStream stream = new FileInputStream(file);
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    builder.append(line);
                }
                reader.close();
                // Lines are joined without separators, so line breaks in the file do not appear in
                // the id.
                deviceId = builder.toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                deviceId = "";
            } catch (IOException e) {
                e.printStackTrace();
                deviceId = "";
            }
        } else {
            deviceId = "error";
        }

        // An empty id, from a failed read or an empty file, stores a newly generated id only in
        // the preference. A missing file also writes the new id to uuid_my.txt.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UiUtils.getStringPref("dddId", "");
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = DeviceIdUtil.getDeviceId(activity);
                UiUtils.putStringPref("dddId", deviceId);
            }
        } else if (deviceId.equals("error")) {
            deviceId = UiUtils.getStringPref("dddId", "");
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = DeviceIdUtil.getDeviceId(activity);
                // 新生成的设备ID写入本地文件
                File dir = new File(DeviceIdUtil.storageDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File idFile = new File(DeviceIdUtil.storageDir + "/uuid_my.txt");
                try {
                    // createNewFile returns false when the file already exists, and then nothing
                    // is written.
                    if (idFile.createNewFile()) {
                        FileOutputStream stream = new FileOutputStream(idFile);
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                        writer.write(deviceId);
                        writer.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The preference is saved whether or not the file write succeeded.
                UiUtils.putStringPref("dddId", deviceId);
            }
        }
        Log.i("deviceId", deviceId);

        // ECC验证码生成
        String eccCode = "";
        try {
            // eccCode becomes 32 lowercase hex characters, the MD5 of deviceId's bytes in the
            // default charset. Bytes below 16 get a leading zero, so byte 0x0a becomes 0a rather
            // than a.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(deviceId.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < digest.length; ++i) {
                int digestByte = digest[i];
                if ((digestByte & 0xFF) < 16) {
                    buffer.append("0");
                }
                buffer.append(Integer.toHexString(digestByte & 0xFF));
            }
            // If MD5 is unavailable, eccCode stays empty.
            eccCode = buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        Log.i("testECC", "=================== ecc ===============");
        Log.i("testECC", eccCode);

        // 构建参数
        MapHelper.MapBuilder paramsBuilder;
        if (TextUtils.isEmpty(null)) {
            paramsBuilder = new MapHelper().params("ip", currentIpHost).param("type", "android");
        } else {
            paramsBuilder = new MapHelper().params("type", "android")
                    .param("no", null)
                    .param("ip", currentIpHost);
        }
        // Both builders receive signName and devices_uuid; ip is the host passed in by the caller.
        Map<String, String> deviceParams = paramsBuilder.param("signName", "DemoApp")
                .param("devices_uuid", deviceId)
                .build();

        // 设备注册
        HttpPost.doPostWithoutToken(activity, ApiEndpoints.deviceRegisterUrl, deviceParams, new LaunchVipLoginCallback(activity, currentIpHost));

    }

    /**
     * 服务器连接错误弹窗
     *
     * @param retryCount
     * @param responseBody
     */
    public static void showServerError(LaunchPageActivity activity, String stepInput, int failedStep, String password) {

        // Same config refresh as showDefaultLineError. The retry listener carries stepInput,
        // failedStep and password.
        String config = UiUtils.getStringPref("config", "");
        if (!TextUtils.isEmpty(config)) {
            UserConfigBean userConfig = TextBuilder.fromJson(config, UserConfigBean.class);
            activity.websiteUrl = userConfig.getWebsite();
        }
        ErrorDialog dialog = new ErrorDialog(activity);
        dialog.init();
        dialog.setMessage("无法连上伺服器主机,请确认您的网络环境是否正常");
        // This dialog uses LaunchUpdateServerListener, while showDefaultLineError uses
        // LaunchUpdateClickListener.
        dialog.setPositiveButton("官网更新APP", new LaunchUpdateServerListener(activity));
        dialog.setNegativeButton("再试一次", new LaunchServerRetryListener(activity,stepInput,failedStep,password));
        dialog.show();
    }

    /**
     * Sends the same request as the end of onOssConfigFailed, but without resetting lists, the
     * index or hosts.
     */
    public static void fetchOssConfig(LaunchPageActivity activity,boolean tryDefaultBaseUrl) {
        // 获取ossConfigUrl配置文件
        // tryDefaultBaseUrl is passed to the callback unchanged.
        HttpPost.doGetWithoutTokenCacheNoReConnect(activity, ApiEndpoints.ossConfigUrl, new LaunchLineCheckCallback(activity,tryDefaultBaseUrl));
    }

    /**
     * 加载动画
     */
    public static void startProgressLoading(LaunchPageActivity activity) {
        // Shows the HUD only if it is hidden. The first call starts a ProgressTickThread; later
        // calls reset hudProgressValue to 0 and loadFinished to false, and start no second thread.
        if (!activity.progressHud.isShowing()) {
            activity.progressHud.show();
        }
        if (activity.loadThread == null) {
            activity.loadThread = new ProgressTickThread(activity);
            activity.loadThread.start();
        } else {
            activity.hudProgressValue = 0;
            activity.loadFinished = false;
        }
    }

    @Override
    public void applyStatusBarStyle() {
        // Repeats the status-bar setup that onCreate applies.
        if (UiUtils.hasNavigationBar(this)) {
            UiUtils.setFullscreenLayout(this);
        } else {
            UiUtils.extendLayoutBehindStatusBar(this);
        }
        UiUtils.setLightStatusBarIcons(this, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only the first result of request 1 is checked, and a denial just shows a toast.
                // An interrupted request brings no results and counts as a denial. Other request
                // codes go to the superclass.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "为了保障您的权益，请同意权限再使用", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
