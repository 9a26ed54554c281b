/*
 * Handles the reply to a mibao lookup during a password reset, reaching the screen through the
 * MibaoQueryListener that started it. The loading indicator covers the request. A reply with no
 * mibao means the account was wrong, so a toast appears and the reset form is hidden. Otherwise
 * the form is shown with the mibao as its question title.
 */
package app.account;

import android.text.TextUtils;
import android.view.View;

import com.dortenex.ijago.ResetPasswordForAccount;
import com.dortenex.ijago.bean.ResetAccountMbData;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import app.util.UiUtils;

public class ResetMibaoCallback extends JsonCallback<BaseResponse<ResetAccountMbData>> {
    public final ResetPasswordForAccount.MibaoQueryListener listener;

    public ResetMibaoCallback(ResetPasswordForAccount.MibaoQueryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart(Request<BaseResponse<ResetAccountMbData>, ? extends Request> request) {
        super.onStart(request);
        listener.activity.showLoading();
    }

    @Override
    public void onSuccess(Response<BaseResponse<ResetAccountMbData>> response) {
        String mibao = response.body().data.getMibao();
        // Null and empty both count as no mibao; INVISIBLE hides the form but keeps its space in
        // the layout.
        if (TextUtils.isEmpty(mibao)) {
            UiUtils.showToast("账号输入有误");
            listener.activity.resetPasswordLayout.setVisibility(View.INVISIBLE);
        } else {
            listener.activity.resetPasswordLayout.setVisibility(View.VISIBLE);
            listener.activity.resetAccountMbTitle.setText("[问题] " + mibao);
        }

    }

    @Override
    public void onError(Response<BaseResponse<ResetAccountMbData>> response) {
        super.onError(response);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        listener.activity.hideLoading();
    }
}
