/*
 * Handles the reply for one line-config address in a chain that walks activity.configUrls. On
 * success it replaces the activity's API and IP host lists and stores any non-empty default hosts
 * as prefs. It then resets the selected base URL to the first API entry and calls fetchOssConfig.
 * On error it requests the next config address with a new callback, and after the last address it
 * calls onOssConfigFailed.
 */
package app.account.main;

import android.text.TextUtils;

import com.dortenex.ijago.LaunchPageActivity;
import com.dortenex.ijago.bean.LineConfigBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.HttpPost;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;

import app.util.UiUtils;

/**
 * 线路配置文件（jk.json）：保存线路和默认线路后从第一条线路开始检查；
 * 失败时换下一个配置地址，全部失败走 onOssConfigFailed。
 */
public class LaunchConfigUrlCallback extends JsonCallback<BaseResponse<LineConfigBean>> {
    public final LaunchPageActivity activity;
    /**
     * Position of this request in configUrls, while total is the number of addresses in the chain.
     */
    public final int index;
    public final int total;

    public LaunchConfigUrlCallback(LaunchPageActivity activity, int index, int total) {
        this.activity = activity;
        this.index = index;
        this.total = total;
    }

    @Override
    public void onSuccess(Response<BaseResponse<LineConfigBean>> response) {
        LineConfigBean lines = response.body().data;
        // Clearing before adding makes a successful reply replace earlier entries instead of
        // appending to them.
        activity.urlList.clear();
        activity.urlList.addAll(lines.getApi());
        activity.ipHostList.clear();
        activity.ipHostList.addAll(lines.getIp());
        if (!TextUtils.isEmpty(lines.getDefault_api())) {
            UiUtils.putStringPref("defaultApiHost", lines.getDefault_api());
        }
        if (!TextUtils.isEmpty(lines.getDefault_ip())) {
            UiUtils.putStringPref("defaultIpHost", lines.getDefault_ip());
        }
        // An empty API list counts as failure even though the request succeeded, and no further
        // config address is tried.
        if (activity.urlList.isEmpty()) {
            activity.onOssConfigFailed();
            return;
        }
        // Index and URL are stored together, so each new config restarts the selection at the
        // first API line.
        activity.baseUrlIndex = 0;
        UiUtils.putIntPref("baseUrlIndex", 0);
        UiUtils.putStringPref("baseUrl", activity.urlList.get(0));
        LaunchPageActivity.fetchOssConfig(activity, false);
    }

    @Override
    public void onError(Response<BaseResponse<LineConfigBean>> response) {
        super.onError(response);
        // Example: with total 3, an error at index 0 tries index 1, while an error at index 2
        // falls through to onOssConfigFailed.
        if (index + 1 < total) {
            HttpPost.doGetWithoutTokenNoCache(activity, activity.configUrls[index + 1], new LaunchConfigUrlCallback(activity, index + 1, total));
        } else {
            activity.onOssConfigFailed();
        }
    }
}
