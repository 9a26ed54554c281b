/*
 * Handles the response to a password change. On success it shows a toast and then posts a mobile
 * login with the same mobile number and the new password, handing that result to
 * LoginSuccessCallback. The ResetPasswordActivity loading indicator is shown in onStart and hidden
 * in onFinish.
 */
package app.account;

import com.dortenex.ijago.ResetPasswordActivity;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.HttpPost;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;

import app.account.core.common.ApiEndpoints;
import app.util.UiUtils;

public class ChangePasswordCallback extends JsonCallback<BaseResponse<String[]>> {
    public final ResetPasswordActivity activity;
    /**
     * Kept only to build the follow-up login request; the body of the change response is never
     * read.
     */
    public final String mobile;
    public final String password;

    public ChangePasswordCallback(ResetPasswordActivity activity, String mobile, String password) {
        this.activity = activity;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public void onSuccess(Response<BaseResponse<String[]>> response) {
        UiUtils.showToast("修改成功");
        // log in again with the new password
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        HttpPost.doPostWithToken(activity, ApiEndpoints.MOBILE_LOGIN, params, new LoginSuccessCallback(activity, mobile, password));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoading();
    }

    @Override
    public void onStart(Request<BaseResponse<String[]>, ? extends Request> request) {
        super.onStart(request);
        activity.showLoading();
    }
}
