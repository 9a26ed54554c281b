/*
 * Opens the detail screen of the tapped hot-list video, using the item's id. Each tap launches a
 * new detail screen on top of the current one.
 */
package app.account.core.video;

import android.view.View;

import com.dortenex.ijago.bean.VideoItemBean;
import com.dortenex.ijago.video.VideoDetailActivity;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

/**
 * 点热门列表的视频：打开它的详情
 */
public class HotAdapterListener implements EasyRVAdapter.OnItemClickListener<VideoItemBean> {
    public final VideoDetailActivity activity;

    public HotAdapterListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, VideoItemBean item) {
        VideoDetailActivity.launch(activity, item.getId());
    }
}
