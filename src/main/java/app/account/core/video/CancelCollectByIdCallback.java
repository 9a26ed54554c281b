/*
 * Adds nothing to CollectByIdCallback, so the isCollect argument alone decides which state is
 * applied on success.
 */
package app.account.core.video;

import com.dortenex.ijago.video.VideoDetailActivity;

/**
 * 取消收藏列表里的视频
 */
public class CancelCollectByIdCallback extends CollectByIdCallback {

    public CancelCollectByIdCallback(VideoDetailActivity activity, int id, int isCollect) {
        super(activity, id, isCollect);
    }
}
