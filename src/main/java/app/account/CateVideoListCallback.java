/*
 * Applies the response of one category video page request to the activity's shared videoList,
 * refreshLayout and adapter. The refresh flag, fixed at construction, decides two things: whether
 * the page replaces the list or is appended to it, and which refresh-layout indicator is finished.
 */
package app.account;

import com.dortenex.ijago.CateVideoListActivity;
import com.dortenex.ijago.bean.VideoListBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;

public class CateVideoListCallback extends JsonCallback<BaseResponse<VideoListBean>> {

    public final CateVideoListActivity activity;
    public final boolean refresh;

    public CateVideoListCallback(CateVideoListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onError(Response<BaseResponse<VideoListBean>> response) {
        super.onError(response);
        // Stops whichever indicator the request was started from, so the layout leaves its loading
        // state even when the request fails.
        if (refresh) {
            activity.refreshLayout.finishRefresh();
        } else {
            activity.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onSuccess(Response<BaseResponse<VideoListBean>> response) {
        if (refresh) {
            activity.videoList.clear();
            activity.videoList.addAll(response.body().data.getVideoList());
            activity.refreshLayout.finishRefresh();
        } else {
            activity.videoList.addAll(response.body().data.getVideoList());
            // An empty page in load-more mode marks the end of the data, so the footer stops
            // offering further loads; a refresh never sets this state.
            if (response.body().data.getVideoList().size() == 0) {
                activity.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                activity.refreshLayout.finishLoadMore();
            }
        }
        // Called in both modes, after the list change, so the adapter redraws whatever the list
        // now holds.
        activity.adapter.notifyDataSetChanged();
    }
}
