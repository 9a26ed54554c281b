/*
 * Collect callback for the video currently open. The public constructor uses state 1, and
 * subclasses pass another state through the protected constructor.
 */
package app.account.core.video;

import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.dortenex.ijago.video.VideoDetailActivity;
import com.lzy.okgo.model.Response;

import app.util.UiUtils;

/**
 * 收藏当前视频
 */
public class CollectCallback extends JsonCallback<BaseResponse<String[]>> {
    public final VideoDetailActivity activity;
    public final int state;

    public CollectCallback(VideoDetailActivity activity) {
        this(activity, 1);
    }

    protected CollectCallback(VideoDetailActivity activity, int state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void onSuccess(Response<BaseResponse<String[]>> response) {
        // The id is read from the activity's videoDetail when the response arrives, so the detail
        // must still be loaded at that point.
        activity.updateCollectState(activity.videoDetail.getVideo_info().getId(), state);
        // State 1 gives the collected toast; any other state gives the cancelled one.
        UiUtils.showToast(state == 1 ? "收藏成功" : "已取消收藏");
    }
}
