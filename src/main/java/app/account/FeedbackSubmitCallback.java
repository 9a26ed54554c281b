/*
 * Callback for submitting feedback. It shows the activity's loading dialog when the request starts
 * and dismisses it when the request finishes. On success it shows a "feedback succeeded" toast and
 * closes the feedback screen.
 */
package app.account;

import com.dortenex.ijago.FeedbackDetailActivity;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import app.util.UiUtils;

public class FeedbackSubmitCallback extends JsonCallback<BaseResponse<String[]>> {
    public final FeedbackDetailActivity activity;

    public FeedbackSubmitCallback(FeedbackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<BaseResponse<String[]>> response) {
        UiUtils.showToast("反馈成功");
        // The screen is finished only in onSuccess, so this callback closes the form only after a
        // successful submission.
        activity.finish();
    }

    @Override
    public void onStart(Request<BaseResponse<String[]>, ? extends Request> request) {
        super.onStart(request);
        activity.showLoadingDialog();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissLoadingDialog();
    }
}
