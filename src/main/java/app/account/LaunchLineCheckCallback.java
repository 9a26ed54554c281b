/*
 * Drives the launch-time line check: each request probes the current base URL, and the callback
 * steps through the activity's urlList until a line answers with a host, then falls back to a
 * default host. The line index lives both in activity.baseUrlIndex and in the "baseUrlIndex"
 * preference, with 99 marking the default line, and the chosen URL is saved as the "baseUrl"
 * preference before fetchOssConfig is called again. onStart shows or relabels a progress HUD,
 * onFinish marks loading done and pushes progress to its maximum, and a working line resumes a
 * saved login or continues host selection.
 */
package app.account;

import android.text.TextUtils;
import android.util.Log;

import app.util.UiUtils;
import com.dortenex.ijago.LaunchPageActivity;
import com.dortenex.ijago.bean.GetIpBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class LaunchLineCheckCallback extends JsonCallback<BaseResponse<GetIpBean>> {
    public final LaunchPageActivity activity;
    /**
     * Decides what happens once the listed URLs are used up. With false, fetchOssConfig is called
     * once more with true. With true, the default-line error is shown instead.
     */
    public final boolean defaultHostFallback;

    public LaunchLineCheckCallback(LaunchPageActivity activity, boolean defaultHostFallback) {
        this.activity = activity;
        this.defaultHostFallback = defaultHostFallback;
    }

    @Override
    public void onStart(Request<BaseResponse<GetIpBean>, ? extends Request> request) {
        super.onStart(request);
        if (activity.progressHud != null) {
            int preLineIndex = activity.baseUrlIndex;
            activity.progressHud.dismiss();
            if (preLineIndex != 99) {
                activity.progressHud.setLabel("正在检查线路" + (activity.baseUrlIndex + 1)).show();
                Log.i("netCheckLog", "正在检查线路" + (activity.baseUrlIndex + 1));
            } else {
                activity.progressHud.setLabel("正在检查默认线路").show();
                Log.i("netCheckLog", "正在检查默认线路");
            }
        } else {
            // With no HUD yet, one is created in the annular determinate style, with maxProgress
            // as its ceiling and the same labels as above.
            activity.progressHud = (activity.baseUrlIndex != 99 ? KProgressHUD.create(activity).setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE).setMaxProgress(activity.maxProgress).setLabel("正在检查线路" + (activity.baseUrlIndex + 1)) : KProgressHUD.create(activity).setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE).setMaxProgress(activity.maxProgress).setLabel("正在检查默认线路")).show();
        }
        LaunchPageActivity.startProgressLoading(activity);
    }

    @Override
    public void onSuccess(Response<BaseResponse<GetIpBean>> response) {
        String apiHost = response.body().data.getIp();
        // The index is reloaded from the preference so that the field and the stored value agree
        // before any increment below.
        activity.baseUrlIndex = UiUtils.getIntPref("baseUrlIndex", 0);
        if (!TextUtils.isEmpty(apiHost)) {
            activity.onLaunchReady();
            // Tries to resume the saved login. Scan login needs a stored scanToken, mobile login
            // needs mobile and m_password, and account login needs account and a_password. A
            // missing loginType, or one with incomplete credentials, goes to selectIpHost starting
            // at index 0.
            String loginType = UiUtils.getStringPref("loginType", "");
            if (!TextUtils.isEmpty(loginType)) {
                String mobile = UiUtils.getStringPref("mobile", "");
                String m_password = UiUtils.getSecretPref("m_password", "");
                String account = UiUtils.getStringPref("account", "");
                String a_password = UiUtils.getSecretPref("a_password", "");
                if ("scan".equals(loginType) && !TextUtils.isEmpty(UiUtils.getStringPref("scanToken", ""))) {
                    LaunchPageActivity.scanLogin(activity, UiUtils.getStringPref("scanToken", ""));
                } else if ("mobile".equals(loginType) && !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(m_password)) {
                    LaunchPageActivity.loginWithPassword(activity, mobile, m_password);
                } else if ("account".equals(loginType) && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(a_password)) {
                    LaunchPageActivity.loginWithAccount(activity, account, a_password);
                } else {
                    LaunchPageActivity.selectIpHost(activity, 0);
                }
            } else {
                LaunchPageActivity.selectIpHost(activity, 0);
            }
        } else { // 在baseUrl中没找到可用线路，寻找下一个线路
            // An empty host counts as a failed line. While a later URL remains, the index advances
            // by one and is saved together with that URL. With 3 URLs, index 1 moves to 2, while
            // index 2 goes to the default line.
            if (activity.baseUrlIndex < activity.urlList.size() - 1) {
                activity.onLaunchReady();
                activity.baseUrlIndex += 1;
                UiUtils.putIntPref("baseUrlIndex", activity.baseUrlIndex);
                UiUtils.putStringPref("baseUrl", activity.urlList.get(activity.baseUrlIndex));
                // call ossConfig api
                LaunchPageActivity.fetchOssConfig(activity, false);
            } else { // 使用默认线路，调用ossConfig文件
                activity.onLaunchReady();
                // 99 marks the default line, both for onStart's label and for later reads of the
                // saved index.
                activity.baseUrlIndex = 99;
                UiUtils.putIntPref("baseUrlIndex", activity.baseUrlIndex);
                String defaultHost = UiUtils.getStringPref("defaultApiHost", "");
                if (TextUtils.isEmpty(defaultHost)) {
                    defaultHost = "http://203.0.113.10";
                }
                UiUtils.putStringPref("baseUrl", defaultHost);
                // call ossConfig api
                if (!defaultHostFallback) {
                    LaunchPageActivity.fetchOssConfig(activity, true);
                } else {
                    LaunchPageActivity.showDefaultLineError(activity);
                }
            }
        }
    }

    @Override
    public void onError(Response<BaseResponse<GetIpBean>> response) {
        super.onError(response);
        Log.i("netCheckLog", "check error");
        // 异常错误，继续寻找下一个线路
        activity.baseUrlIndex = UiUtils.getIntPref("baseUrlIndex", 0);
        Log.i("netCheckLog", "currentIndex ?>> " + activity.baseUrlIndex);
        Log.i("netCheckLog", "baseUrls.size() ?>> " + activity.urlList.size());
        // Errors follow the same rule as an empty host: advance to the next line, or fall back to
        // the default line.
        if (activity.baseUrlIndex < activity.urlList.size() - 1) {
            if (response.body() != null) {
                response.body().getCode();
                response.body().getMsg();
            } else {
                new StringBuilder("读取线路").append(activity.baseUrlIndex).append(" 异常，e : ").append(response.getException()).toString();
            }
            activity.onLaunchReady();
            activity.baseUrlIndex += 1;
            UiUtils.putIntPref("baseUrlIndex", activity.baseUrlIndex);
            UiUtils.putStringPref("baseUrl", activity.urlList.get(activity.baseUrlIndex));
            Log.i("netCheckLog", "current api ?>> " + activity.urlList.get(activity.baseUrlIndex));
            // call ossConfig api
            LaunchPageActivity.fetchOssConfig(activity, false);
        } else { // 在baseUrl中没找到可用线路，使用默认线路，调用ossConfig文件
            UiUtils.putIntPref("baseUrlIndex", 99);
            if (response.body() != null) {
                response.body().getCode();
                response.body().getMsg();
            } else {
                new StringBuilder("所有线路异常，e : ").append(response.getException()).toString();
            }
            activity.onLaunchReady();
            activity.baseUrlIndex = 99;
            String defaultHost = UiUtils.getStringPref("defaultApiHost", "");
            if (TextUtils.isEmpty(defaultHost)) {
                defaultHost = "http://203.0.113.10";
            }
            UiUtils.putStringPref("baseUrl", defaultHost);
            // call ossConfig api
            if (!defaultHostFallback) {
                LaunchPageActivity.fetchOssConfig(activity, true);
            } else {
                LaunchPageActivity.showDefaultLineError(activity);
            }
        }
    }

    @Override
    public void onFinish() {
        // Setting loadFinished ends ProgressTickThread's loop on its next check. Message 1, the
        // same message the thread sends after each tick, is then sent with the value set to
        // maxProgress.
        super.onFinish();
        activity.loadFinished = true;
        activity.hudProgressValue = activity.maxProgress;
        activity.progressHandler.sendEmptyMessage(1);
    }
}
