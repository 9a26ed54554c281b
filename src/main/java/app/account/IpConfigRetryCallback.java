/*
 * Launch-time config callback tied to one position in a host retry sequence. A non-empty host from
 * the response leads to device registration, and an empty one only shows a toast asking the user
 * to reopen the app.
 */
package app.account;

import android.text.TextUtils;

import app.util.UiUtils;
import com.dortenex.ijago.LaunchPageActivity;
import com.dortenex.ijago.bean.GetIpBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;

public class IpConfigRetryCallback extends JsonCallback<BaseResponse<GetIpBean>> {
    public final LaunchPageActivity activity;
    public final int retryIndex;

    public IpConfigRetryCallback(LaunchPageActivity activity, int retryIndex) {
        this.activity = activity;
        this.retryIndex = retryIndex;
    }

    @Override
    public void onSuccess(Response<BaseResponse<GetIpBean>> response) {
        String apiHost = response.body().data.getIp();
        if (!TextUtils.isEmpty(apiHost)) {
            LaunchPageActivity.registerDevice(activity, apiHost);
        } else {
            UiUtils.showToast("獲取配置失敗，請重新打開APP");
        }
    }

    @Override
    public void onError(Response<BaseResponse<GetIpBean>> response) {
        super.onError(response);
        // A failed request asks the launch page to try the next host by passing retryIndex + 1.
        // For example, a failure at index 2 requests index 3.
        LaunchPageActivity.selectIpHost(activity, retryIndex + 1);
    }
}
