/*
 * Fixes the state at 0, so a successful response applies 0 and shows the cancelled toast.
 */
package app.account.core.video;

import com.dortenex.ijago.video.VideoDetailActivity;

/**
 * 取消收藏当前视频
 */
public class CancelCollectCallback extends CollectCallback {

    public CancelCollectCallback(VideoDetailActivity activity) {
        super(activity, 0);
    }
}
