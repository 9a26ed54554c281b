/*
 * Saves the user's level from the detail response into the vipLevel int preference and shows a
 * "网络异常" toast on error. onStart and onFinish only call the base class, so no loading indicator is
 * shown.
 */
package app.account;

import com.dortenex.ijago.MainActivity;
import com.dortenex.ijago.bean.UserDetailInfoBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import app.util.UiUtils;

public class UserDetailCallback extends JsonCallback<BaseResponse<UserDetailInfoBean>> {
    public final MainActivity activity;

    public UserDetailCallback(MainActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(Response<BaseResponse<UserDetailInfoBean>> response) {
        // Only the level is kept from the response; no other user detail fields are stored.
        UiUtils.putIntPref("vipLevel", response.body().data.getUser_info().getLevel());
    }

    @Override
    public void onError(Response<BaseResponse<UserDetailInfoBean>> response) {
        super.onError(response);
        UiUtils.showToast("网络异常");
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onStart(Request<BaseResponse<UserDetailInfoBean>, ? extends Request> request) {
        super.onStart(request);
    }
}
