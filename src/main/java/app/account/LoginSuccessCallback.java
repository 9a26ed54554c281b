/*
 * Completes the login that ChangePasswordCallback starts after a password reset. On success it
 * saves the mobile number, the password under two secret keys, the login type, the auth token and
 * several config values to preferences, and stores the user info and config objects as JSON. It
 * then posts a PhoneBoundEvent on the default EventBus and closes the ResetPasswordActivity.
 * onStart and onFinish only call the base class, so this request shows no loading indicator of its
 * own.
 */
package app.account;

import org.greenrobot.eventbus.EventBus;
import com.google.gson.Gson;
import com.dortenex.ijago.ResetPasswordActivity;
import com.dortenex.ijago.bean.LoginBean;
import com.dortenex.ijago.bean.UserConfigBean;
import com.dortenex.ijago.bean.UserInfoBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import app.account.common.PhoneBoundEvent;
import app.util.UiUtils;

public class LoginSuccessCallback extends JsonCallback<BaseResponse<LoginBean>> {
    public final ResetPasswordActivity activity;

    public final String mobile;
    public final String password;

    public LoginSuccessCallback(ResetPasswordActivity activity, String mobile, String password) {
        this.activity = activity;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public void onSuccess(Response<BaseResponse<LoginBean>> response) {
        UiUtils.putStringPref("mobile", mobile);
        UiUtils.putSecretPref("password", password);
        UiUtils.putSecretPref("m_password", password);
        UiUtils.putStringPref("loginType", "mobile");
        UiUtils.putStringPref("appauthorization", response.body().data.getToken());
        UiUtils.putStringPref("email", response.body().data.getConfig().getDown_email());
        UiUtils.putStringPref("downUrl", response.body().data.getConfig().getDown_url());

        UserInfoBean userInfoBean = response.body().data.getUser_info();
        UiUtils.putStringPref("userInfo", new Gson().toJson(userInfoBean));
        // getConfig is read again here; the same object already supplied the email and download
        // URL above, so a null config would throw before this point.
        UserConfigBean userConfigBean = response.body().data.getConfig();
        UiUtils.putStringPref("config", new Gson().toJson(userConfigBean));
        UiUtils.putStringPref("mainNotice", userConfigBean.getNew_mask());
        UiUtils.putStringPref("coinPayMask", userConfigBean.getPay_coin_mask());
        // is_tan is saved as an int, while the other config values in this method are saved as
        // strings.
        UiUtils.putIntPref("is_tan", userConfigBean.getIs_tan());
        /**
         * 通知登录成功事件
         */
        EventBus.getDefault().post(new PhoneBoundEvent());
        activity.finish();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onStart(Request<BaseResponse<LoginBean>, ? extends Request> request) {
        super.onStart(request);
    }
}
