/*
 * Completes scan login started from the video page. On success it saves five values to
 * preferences: the scanned content, the login type, the returned token, the user info as JSON and
 * the config as JSON. It then requests the user details with a token.
 */
package app.account.core.video;

import com.dortenex.ijago.bean.LoginBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.HttpPost;
import com.dortenex.ijago.net.JsonCallback;
import com.dortenex.ijago.video.VideoDetailActivity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import app.account.core.common.ApiEndpoints;
import app.util.UiUtils;

/**
 * 视频页扫码登录：保存登录信息，再取用户详情
 */
public class ScanResultCallback extends JsonCallback<BaseResponse<LoginBean>> {
    public final VideoDetailActivity activity;
    public final String codedContent;

    public ScanResultCallback(VideoDetailActivity activity, String codedContent) {
        this.activity = activity;
        this.codedContent = codedContent;
    }

    @Override
    public void onSuccess(Response<BaseResponse<LoginBean>> response) {
        LoginBean data = response.body().data;
        UiUtils.putStringPref("scanToken", codedContent);
        UiUtils.putStringPref("loginType", "scan");
        UiUtils.putStringPref("appauthorization", data.getToken());
        UiUtils.putStringPref("userInfo", new Gson().toJson(data.getUser_info()));
        UiUtils.putStringPref("config", new Gson().toJson(data.getConfig()));
        UiUtils.showToast("登录成功");
        // The details request is made only after the new token has been saved. Its
        // UserDetailCallback then decides whether the live float stays.
        HttpPost.doPostWithToken(activity, ApiEndpoints.USER_DETAIL, new UserDetailCallback(activity));
    }
}
