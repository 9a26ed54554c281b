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
        UiUtils.putStringPref("scanToken", scanToken);
        UiUtils.putStringPref("loginType", "scan");
        UiUtils.putStringPref("appauthorization", response.body().data.getToken());
        UiUtils.putStringPref("email", response.body().data.getConfig().getDown_email());
        UiUtils.putStringPref("downUrl", response.body().data.getConfig().getDown_url());
        UserInfoBean u = response.body().data.getUser_info();
        UiUtils.putStringPref("userInfo", new Gson().toJson(u));
        UserConfigBean u2 = response.body().data.getConfig();
        UiUtils.putStringPref("config", new Gson().toJson(u2));
        UiUtils.putStringPref("mainNotice", u2.getNew_mask());
        UiUtils.putStringPref("coinPayMask", u2.getPay_coin_mask());
        UiUtils.putIntPref("is_tan", u2.getIs_tan());

        activity.pendingCheck = true;
        activity.progressValue = activity.maxProgress;
        activity.progressHandler.sendEmptyMessage(0);

        AdPageActivity.launch(activity, response.body().data.getAd());
        activity.finish();
    }

    @Override
    public void onError(Response<BaseResponse<LoginBean>> response) {
        super.onError(response);
        LaunchPageActivity.showServerError(activity, scanToken, 2, null);
    }
}
