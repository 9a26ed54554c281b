/*
 * On success, applies isCollect to the given video id through updateCollectState. Unlike
 * CollectCallback, it shows no toast and does not depend on which video is open.
 */
package app.account.core.video;

import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.dortenex.ijago.video.VideoDetailActivity;
import com.lzy.okgo.model.Response;

/**
 * 收藏列表里的视频，成功后更新两个列表和当前视频
 */
public class CollectByIdCallback extends JsonCallback<BaseResponse<String[]>> {
    public final VideoDetailActivity activity;
    public final int id;
    /**
     * This is the state to apply on success, not the state the video had before the request.
     */
    public final int isCollect;

    public CollectByIdCallback(VideoDetailActivity activity, int id, int isCollect) {
        this.activity = activity;
        this.id = id;
        this.isCollect = isCollect;
    }

    @Override
    public void onSuccess(Response<BaseResponse<String[]>> response) {
        activity.updateCollectState(id, isCollect);
    }
}
