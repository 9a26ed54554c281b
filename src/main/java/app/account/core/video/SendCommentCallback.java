/*
 * Send-comment callback that only shows a success toast; the page's lists and counts are left as
 * they were.
 */
package app.account.core.video;

import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.dortenex.ijago.video.VideoDetailActivity;
import com.lzy.okgo.model.Response;

import app.util.UiUtils;

public class SendCommentCallback extends JsonCallback<BaseResponse<String[]>> {
    public final VideoDetailActivity activity;

    public SendCommentCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<BaseResponse<String[]>> response) {
        UiUtils.showToast("评论成功");
    }
}
