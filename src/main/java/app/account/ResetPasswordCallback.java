/*
 * Handles the reply to a reset submission: on success it tells the user to log in with the new
 * password, opens GetAccountByPhoneActivity with the value 1 and closes the reset screen.
 */
package app.account;

import com.dortenex.ijago.GetAccountByPhoneActivity;
import com.dortenex.ijago.ResetPasswordForAccount;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;

import app.util.UiUtils;

public class ResetPasswordCallback extends JsonCallback<BaseResponse<Object>> {
    public final ResetPasswordForAccount.ResetSubmitListener listener;

    public ResetPasswordCallback(ResetPasswordForAccount.ResetSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Response<BaseResponse<Object>> response) {
        UiUtils.showToast("找回账号成功，请使用新密码进行登录");
        GetAccountByPhoneActivity.start(listener.activity, 1);
        listener.activity.finish();
    }

    /**
     * A failure goes only to the inherited handling: the reset screen stays open, and no loading
     * indicator is shown or hidden here.
     */
    @Override
    public void onError(Response<BaseResponse<Object>> response) {
        super.onError(response);
    }
}
