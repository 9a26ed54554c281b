/*
 * Handles the swap-batch response by replacing the activity's recommended videos in place and
 * notifying their adapter. The hot list is handled the same way, each adapter being notified only
 * after its own list has changed.
 */
package app.account.core.video;

import com.dortenex.ijago.bean.VideoChangeListBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.dortenex.ijago.video.VideoDetailActivity;
import com.lzy.okgo.model.Response;

/**
 * 换一批：替换推荐列表，带热门列表时也替换热门列表
 */
public class ChangeVideoCallback extends JsonCallback<BaseResponse<VideoChangeListBean>> {
    public final VideoDetailActivity activity;

    public ChangeVideoCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<BaseResponse<VideoChangeListBean>> response) {
        VideoChangeListBean data = response.body().data;
        activity.recommendVideos.clear();
        activity.recommendVideos.addAll(data.getList());
        activity.recommendAdapter.notifyDataSetChanged();
        // A null hot list leaves the current hot videos untouched, while a non-null empty one
        // clears them.
        if (data.getHot_list() != null) {
            activity.hotVideos.clear();
            activity.hotVideos.addAll(data.getHot_list());
            activity.hotAdapter.notifyDataSetChanged();
        }
    }
}
