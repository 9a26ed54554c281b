/*
 * Loads the user's collected videos into the list screen. On success the activity's list is
 * replaced wholesale, the pull-to-refresh is ended, the empty view is shown exactly when the new
 * list is empty, and the adapter is notified. On error only the refresh is ended, and the old list
 * stays on screen.
 */
package app.account;

import android.view.View;

import com.dortenex.ijago.MyCollectionListActivity;
import com.dortenex.ijago.bean.VideoListBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;

public class MyCollectionListCallback extends JsonCallback<BaseResponse<VideoListBean>> {
    public final MyCollectionListActivity activity;

    public MyCollectionListCallback(MyCollectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<BaseResponse<VideoListBean>> response) {
        activity.videoList.clear();
        activity.videoList.addAll(response.body().data.getVideoList());
        activity.refreshLayout.finishRefresh();
        activity.emptyView.setVisibility(activity.videoList.isEmpty() ? View.VISIBLE : View.GONE);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Response<BaseResponse<VideoListBean>> response) {
        super.onError(response);
        activity.refreshLayout.finishRefresh();
    }
}
