/*
 * Reuses the hot list's tap handling, which opens the tapped video's detail screen.
 */
package app.account.core.video;

import com.dortenex.ijago.video.VideoDetailActivity;

/**
 * 点推荐列表的视频，与热门列表相同
 */
public class RecommendAdapterListener extends HotAdapterListener {

    public RecommendAdapterListener(VideoDetailActivity activity) {
        super(activity);
    }
}
