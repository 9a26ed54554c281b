/*
 * Request callback for sending the phone-binding verification code. It shows the activity's
 * loading indicator when the request starts and hides it when the request finishes. On success it
 * only shows a toast.
 */
package app.account;

import com.dortenex.ijago.BindPhoneActivity;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import app.util.UiUtils;

public class BindPhoneSendCodeCallback extends JsonCallback<BaseResponse<String[]>> {
    public final BindPhoneActivity activity;

    public BindPhoneSendCodeCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<BaseResponse<String[]>> response) {
        UiUtils.showToast("验证码已发送，请注意查收");
    }

    @Override
    public void onStart(Request<BaseResponse<String[]>, ? extends Request> request) {
        super.onStart(request);
        activity.showLoading();
    }

    @Override
    public void onFinish() {
        // Hiding the indicator in onFinish rather than onSuccess closes it after failed requests
        // too.
        super.onFinish();
        activity.hideLoading();
    }
}
