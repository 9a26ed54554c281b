/*
 * Handles the server's reply to binding a phone number, carrying the mobile and password the user
 * typed so they are saved only once the server accepts the binding. The loading indicator spans
 * the request. On success the number is stored, the password is stored encrypted, the login type
 * becomes mobile, a PhoneBoundEvent is posted and the screen closes.
 */
package app.account;

import org.greenrobot.eventbus.EventBus;
import com.dortenex.ijago.BindPhoneActivity;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import app.account.common.PhoneBoundEvent;
import app.util.UiUtils;

public class BindPhoneCallback extends JsonCallback<BaseResponse<Object>> {
    public final BindPhoneActivity activity;
    public final String mobile;
    public final String password;

    public BindPhoneCallback(BindPhoneActivity activity, String mobile, String password) {
        this.activity = activity;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public void onStart(Request<BaseResponse<Object>, ? extends Request> request) {
        super.onStart(request);
        activity.showLoading();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoading();
    }

    @Override
    public void onSuccess(Response<BaseResponse<Object>> response) {
        UiUtils.showToast("綁定成功");
        UiUtils.putStringPref("mobile", mobile);
        // The same password goes under both "password" and "m_password" through putSecretPref, so
        // neither key holds it in plain text.
        UiUtils.putSecretPref("password", password);
        UiUtils.putSecretPref("m_password", password);
        UiUtils.putStringPref("loginType", "mobile");
        EventBus.getDefault().post(new PhoneBoundEvent());
        activity.finish();
    }
}
