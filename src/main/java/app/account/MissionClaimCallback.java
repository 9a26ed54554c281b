/*
 * Handles a mission reward claim request. It shows the activity's loading indicator while the
 * request runs; on success it shows a toast and posts a fresh mission list request with the token.
 */
package app.account;

import com.dortenex.ijago.MissionListActivity;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.HttpPost;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import app.account.core.common.ApiEndpoints;
import app.util.UiUtils;

public class MissionClaimCallback extends JsonCallback<BaseResponse<String[]>> {
    public final MissionListActivity activity;

    public MissionClaimCallback(MissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(Request<BaseResponse<String[]>, ? extends Request> request) {
        super.onStart(request);
        activity.showLoading();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoading();
    }

    @Override
    public void onSuccess(Response<BaseResponse<String[]>> response) {
        // The String[] payload is not read; success alone triggers the reload, and its
        // MissionListCallback redraws the task list and QR code.
        UiUtils.showToast("领取成功");
        // Reload the mission list after a successful claim
        HttpPost.doPostWithToken(activity, ApiEndpoints.MISSION_LIST, new MissionListCallback(activity));
    }
}
