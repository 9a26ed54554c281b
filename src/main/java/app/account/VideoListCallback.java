/*
 * Merges a page of play history into PlayHistoryActivity's list. A refresh replaces the list and
 * switches between the list and the empty view, while a load-more appends items and ends the
 * load-more animation. In both cases the adapter is notified afterwards. On error, the matching
 * refresh or load-more state is ended so its spinner stops.
 */
package app.account;

import android.view.View;

import com.dortenex.ijago.PlayHistoryActivity;
import com.dortenex.ijago.bean.VideoListBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;

public class VideoListCallback extends JsonCallback<BaseResponse<VideoListBean>> {
    public final PlayHistoryActivity activity;
    public final boolean isRefresh;

    public VideoListCallback(PlayHistoryActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(Response<BaseResponse<VideoListBean>> response) {
        if(isRefresh) {
            activity.videoList.clear();
            activity.videoList.addAll(response.body().data.getVideoList());
            activity.refreshLayout.finishRefresh();
            // The empty check runs only on refresh, so a load-more that returns no items never
            // shows the empty view.
            if (activity.videoList.size() == 0) {
                activity.refreshLayout.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.refreshLayout.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
            }
        }else{
            activity.videoList.addAll(response.body().data.getVideoList());
            activity.refreshLayout.finishLoadMore();
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Response<BaseResponse<VideoListBean>> response) {
        super.onError(response);
        if(isRefresh) {
            activity.refreshLayout.finishRefresh();
        }else{
            activity.refreshLayout.finishLoadMore();
        }
    }
}
