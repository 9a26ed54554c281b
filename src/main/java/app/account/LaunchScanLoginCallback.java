/*
 * Completes a startup login made with a scanned token. On success it saves the scan token and the
 * login type. It then saves the same token, download settings, user info and config preferences as
 * the other startup logins. Finally it fills the progress through the activity's handler, opens
 * the ad page and finishes. On error it reports the scan token to the startup server-error
 * handling with code 2 and no password.
 */
package app.account;

import com.google.gson.Gson;
import com.dortenex.ijago.AdPageActivity;
import com.dortenex.ijago.LaunchPageActivity;
import com.dortenex.ijago.bean.LoginBean;
import com.dortenex.ijago.bean.UserConfigBean;
import com.dortenex.ijago.bean.UserInfoBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;

import app.util.UiUtils;

public class LaunchScanLoginCallback extends JsonCallback<BaseResponse<LoginBean>> {

    public final LaunchPageActivity activity;
    public final String scanToken;

    public LaunchScanLoginCallback(LaunchPageActivity activity, String scanToken) {
        this.activity = activity;
        this.scanToken = scanToken;
    }

    @Override
    public void onSuccess(Response<BaseResponse<LoginBean>> response) {
        // This flow has no password; the scan token is the stored credential, and loginType is set
        // to scan.
        UiUtils.putStringPref("scanToken", scanToken);
        UiUtils.putStringPref("loginType", "scan");
        UiUtils.putStringPref("appauthorization", response.body().data.getToken());
        UiUtils.putStringPref("email", response.body().data.getConfig().getDown_email());
        UiUtils.putStringPref("downUrl", response.body().data.getConfig().getDown_url());
        UserInfoBean userInfo = response.body().data.getUser_info();
        UiUtils.putStringPref("userInfo", new Gson().toJson(userInfo));
        UserConfigBean config = response.body().data.getConfig();
        UiUtils.putStringPref("config", new Gson().toJson(config));
        UiUtils.putStringPref("mainNotice", config.getNew_mask());
        UiUtils.putStringPref("coinPayMask", config.getPay_coin_mask());
        UiUtils.putIntPref("is_tan", config.getIs_tan());

        activity.pendingCheck = true;
        activity.progressValue = activity.maxProgress;
        activity.progressHandler.sendEmptyMessage(LaunchPageActivity.defaultCode);

        AdPageActivity.launch(activity, response.body().data.getAd());
        activity.finish();
    }

    @Override
    public void onError(Response<BaseResponse<LoginBean>> response) {
        super.onError(response);
        // Null goes in the password argument because this login carries only the token.
        LaunchPageActivity.showServerError(activity, scanToken, 2, null);
    }
}
