/*
 * Finishes a login made by scanning a code. On success the scanned token is saved with login type
 * scan, followed by the reply's auth token, download email and URL, and its user info and config
 * as Gson JSON in the "data" prefs. The ad page then opens with the reply's ad data and this
 * screen closes.
 */
package app.account;

import com.google.gson.Gson;
import com.dortenex.ijago.AdPageActivity;
import com.dortenex.ijago.ForgetAccountActivity;
import com.dortenex.ijago.bean.LoginBean;
import com.dortenex.ijago.bean.UserConfigBean;
import com.dortenex.ijago.bean.UserInfoBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;

import app.util.UiUtils;

public class ScanLoginCallback extends JsonCallback<BaseResponse<LoginBean>> {
    public final ForgetAccountActivity activity;
    public final String scanToken;

    public ScanLoginCallback(ForgetAccountActivity activity, String scanToken) {
        this.activity = activity;
        this.scanToken = scanToken;
    }

    @Override
    public void onSuccess(Response<BaseResponse<LoginBean>> response) {
        // Unlike the phone login, no mobile or password is written here, so values from an earlier
        // phone login stay in prefs beside loginType scan.
        UiUtils.putStringPref("scanToken", scanToken);
        UiUtils.putStringPref("loginType", "scan");
        UiUtils.putStringPref("appauthorization", response.body().data.getToken());
        UiUtils.putStringPref("email", response.body().data.getConfig().getDown_email());
        UiUtils.putStringPref("downUrl", response.body().data.getConfig().getDown_url());
        UserInfoBean user_info = response.body().data.getUser_info();
        UiUtils.putStringPref("userInfo", new Gson().toJson(user_info));

        // add config value
        UserConfigBean config = response.body().data.getConfig();
        UiUtils.putStringPref("config", new Gson().toJson(config));

        // jump to ad page
        AdPageActivity.launch(activity, response.body().data.getAd());
        activity.finish();
    }

    /**
     * Failures go only to the inherited handling; no loading indicator is used for this request.
     */
    @Override
    public void onError(Response<BaseResponse<LoginBean>> response) {
        super.onError(response);
    }
}
