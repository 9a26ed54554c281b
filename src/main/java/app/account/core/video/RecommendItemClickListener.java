/*
 * Toggles collection from the button on a recommended item.
 */
package app.account.core.video;

import com.dortenex.ijago.bean.VideoItemBean;
import com.dortenex.ijago.video.VideoDetailActivity;

import app.account.adapter.VideoItemClickListener;

/**
 * 推荐列表项的收藏按钮：已收藏的取消，未收藏的收藏
 */
public class RecommendItemClickListener implements VideoItemClickListener {
    public final VideoDetailActivity activity;

    public RecommendItemClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(VideoItemBean data, int position) {
        // Only is_collect 1 counts as collected; any other value leads to a collect. The third
        // argument is the state to apply on success.
        if (data.getIs_collect() == 1) {
            VideoDetailActivity.cancelCollectById(activity, data.getId(), 0);
        } else {
            VideoDetailActivity.collectById(activity, data.getId(), 1);
        }
    }
}
