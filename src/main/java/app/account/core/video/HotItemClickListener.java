/*
 * Reuses the recommend list's collect toggle, unchanged, for hot-list items.
 */
package app.account.core.video;

import com.dortenex.ijago.video.VideoDetailActivity;

/**
 * 热门列表项的收藏按钮，与推荐列表相同
 */
public class HotItemClickListener extends RecommendItemClickListener {

    public HotItemClickListener(VideoDetailActivity activity) {
        super(activity);
    }
}
