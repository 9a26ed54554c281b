/*
 * Finishes a login by phone and password. On success the typed number and the encrypted password
 * go into prefs with login type mobile, followed by the reply's auth token, download email and
 * URL, and its user info and config as Gson JSON. Then the ad page opens with the reply's ad data
 * and this screen closes. The loading indicator is shown while the request runs.
 */
package app.account;

import com.google.gson.Gson;
import com.dortenex.ijago.AdPageActivity;
import com.dortenex.ijago.GetAccountByPhoneActivity;
import com.dortenex.ijago.bean.LoginBean;
import com.dortenex.ijago.bean.UserConfigBean;
import com.dortenex.ijago.bean.UserInfoBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import app.util.UiUtils;

public class LoginByPhoneCallback extends JsonCallback<BaseResponse<LoginBean>> {
    public final GetAccountByPhoneActivity activity;
    public final String phone;
    public final String password;

    public LoginByPhoneCallback(GetAccountByPhoneActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onSuccess(Response<BaseResponse<LoginBean>> response) {
        UiUtils.putStringPref("mobile", phone);
        UiUtils.putSecretPref("password", password);
        UiUtils.putSecretPref("m_password", password);
        UiUtils.putStringPref("loginType", "mobile");
        UiUtils.putStringPref("appauthorization", response.body().data.getToken());
        UiUtils.putStringPref("email", response.body().data.getConfig().getDown_email());
        UiUtils.putStringPref("downUrl", response.body().data.getConfig().getDown_url());
        UserInfoBean user_info = response.body().data.getUser_info();
        // User info and config are kept whole as JSON strings rather than field by field, so each
        // object can be parsed back in one step.
        UiUtils.putStringPref("userInfo", new Gson().toJson(user_info));
        // add config value
        UserConfigBean config = response.body().data.getConfig();
        UiUtils.putStringPref("config", new Gson().toJson(config));

        // jump to ad page
        AdPageActivity.launch(activity, response.body().data.getAd());
        // This screen closes only after the ad page is started and every pref above is written;
        // apply() makes those values readable at once, though the disk write may come later.
        activity.finish();
    }

    @Override
    public void onStart(Request<BaseResponse<LoginBean>, ? extends Request> request) {
        super.onStart(request);
        activity.showLoading();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoading();
    }
}
