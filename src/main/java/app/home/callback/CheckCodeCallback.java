/*
 * Callback for a code-check request from CheckCodeActivity. It shows loading on start, toasts the
 * server's message on success or the exception's message on error, and hides loading in onFinish.
 */
package app.home.callback;

import com.dortenex.ijago.home.CheckCodeActivity;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import app.util.UiUtils;

public class CheckCodeCallback extends JsonCallback<BaseResponse<String[]>> {

    public final CheckCodeActivity activity;

    public CheckCodeCallback(CheckCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(Request<BaseResponse<String[]>, ? extends Request> request) {
        super.onStart(request);
        activity.showLoading();
    }

    @Override
    public void onSuccess(Response<BaseResponse<String[]>> response) {
        // The msg field is shown as-is; no other part of the body is read.
        UiUtils.showToast(response.body().msg);

    }

    @Override
    public void onError(Response<BaseResponse<String[]>> response) {
        super.onError(response);
        UiUtils.showToast(response.getException().getMessage());
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoading();
    }
}
