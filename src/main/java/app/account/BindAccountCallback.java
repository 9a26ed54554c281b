/*
 * Handles the server's reply to binding an account. The activity's loading indicator is shown when
 * the request starts and hidden when it finishes. On success a confirmation toast appears, a
 * PhoneBoundEvent is posted on the default EventBus for any subscribers, and the activity closes.
 */
package app.account;

import org.greenrobot.eventbus.EventBus;
import com.dortenex.ijago.BindAccountActivity;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import app.util.UiUtils;

import app.account.common.PhoneBoundEvent;

public class BindAccountCallback extends JsonCallback<BaseResponse<Object>> {
    public final BindAccountActivity activity;

    public BindAccountCallback(BindAccountActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(Response<BaseResponse<Object>> response) {
        UiUtils.showToast("綁定成功");
        EventBus.getDefault().post(new PhoneBoundEvent());
        activity.finish();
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
}
