/*
 * Completes an account-and-password login started from the phone account screen. The activity's
 * loading indicator is shown in onStart and hidden in onFinish. On success the credentials, token,
 * download settings and the Gson-serialized user info and config are written to preferences. Then
 * the ad page is launched with the response's ad data and this screen closes.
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

public class GetAccountByPhoneCallback extends JsonCallback<BaseResponse<LoginBean>> {

    public final GetAccountByPhoneActivity activity;
    public final String account;
    public final String password;

    public GetAccountByPhoneCallback(GetAccountByPhoneActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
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

    @Override
    public void onSuccess(Response<BaseResponse<LoginBean>> response) {
        UiUtils.putStringPref("account", account);
        // The password is stored under two secret keys, a_password and password, whereas
        // LaunchAccountLoginCallback writes only a_password.
        UiUtils.putSecretPref("a_password", password);
        UiUtils.putSecretPref("password", password);
        UiUtils.putStringPref("loginType", "account");

        // The token is saved as appauthorization; from here on, data and its config are read
        // repeatedly and must be non-null in a successful response.
        UiUtils.putStringPref("appauthorization", response.body().data.getToken());
        UiUtils.putStringPref("email", response.body().data.getConfig().getDown_email());
        UiUtils.putStringPref("downUrl", response.body().data.getConfig().getDown_url());
        UserInfoBean userInfo = response.body().data.getUser_info();
        UiUtils.putStringPref("userInfo", new Gson().toJson(userInfo));
        UserConfigBean config = response.body().data.getConfig();
        UiUtils.putStringPref("config", new Gson().toJson(config));
        // The ad page is launched before finish(), so the next screen is already started when this
        // one closes.
        AdPageActivity.launch(activity, response.body().data.getAd());
        activity.finish();
    }
}
