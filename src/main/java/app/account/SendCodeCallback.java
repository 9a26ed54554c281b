/*
 * Tracks a verification-code request for ResetPasswordActivity. The loading indicator is shown in
 * onStart and hidden in onFinish, and on success it only shows a toast saying the code was sent.
 */
package app.account;

import com.dortenex.ijago.ResetPasswordActivity;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import app.util.UiUtils;

public class SendCodeCallback extends JsonCallback<BaseResponse<Object>> {
    public final ResetPasswordActivity activity;

    public SendCodeCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoading();
    }

    @Override
    public void onStart(Request<BaseResponse<Object>, ? extends Request> request) {
        super.onStart(request);
        activity.showLoading();
    }

    @Override
    public void onSuccess(Response<BaseResponse<Object>> response) {
        // The response body is ignored; only the fact that the request succeeded is used.
        UiUtils.showToast("验证码已发送，请注意查收");
    }
}
