/*
 * Handles the startup screen's login with a mobile number and password. Unlike the account variant
 * it shows no loading indicator, since onStart and onFinish only call the superclass. On success
 * it saves the mobile number, password, login type, token, config fields and user info, then
 * drives the progress handler to its maximum. After that it opens the ad page and closes the
 * startup screen. On any error it hands the mobile number and password to the startup server-error
 * handling with code 3.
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
import com.lzy.okgo.request.base.Request;

import app.util.UiUtils;

public class LaunchMobileLoginCallback extends JsonCallback<BaseResponse<LoginBean>> {

    public final LaunchPageActivity activity;
    public final String mobile;
    public final String password;

    public LaunchMobileLoginCallback(LaunchPageActivity activity, String mobile, String password) {
        this.activity = activity;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public void onStart(Request<BaseResponse<LoginBean>, ? extends Request> request) {
        super.onStart(request);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onSuccess(Response<BaseResponse<LoginBean>> response) {
        UiUtils.putStringPref("mobile", mobile);
        // The password is kept only under the secret key password, while the account login flows
        // also write a_password.
        UiUtils.putSecretPref("password", password);
        UiUtils.putStringPref("loginType", "mobile");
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

        // Progress is forced to maxProgress and the handler is messaged before the ad page is
        // launched, in the same order as the other startup login callbacks.
        activity.pendingCheck = true;
        activity.progressValue = activity.maxProgress;
        activity.progressHandler.sendEmptyMessage(LaunchPageActivity.defaultCode);

        AdPageActivity.launch(activity, response.body().data.getAd());
        activity.finish();
    }

    @Override
    public void onError(Response<BaseResponse<LoginBean>> response) {
        super.onError(response);
        LaunchPageActivity.showServerError(activity, mobile, 3, password);
    }
}
