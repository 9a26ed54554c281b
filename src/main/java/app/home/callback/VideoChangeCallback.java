/*
 * Replaces the search screen's two video lists with the response: videoList receives data.list and
 * hotVideoList receives data.hot_list, and each is followed by a notify on its own adapter. The
 * error, start and finish hooks only delegate to the base class.
 */
package app.home.callback;

import com.dortenex.ijago.bean.VideoChangeListBean;
import com.dortenex.ijago.home.SearchDetailActivity;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class VideoChangeCallback extends JsonCallback<BaseResponse<VideoChangeListBean>> {

    public final SearchDetailActivity activity;

    public VideoChangeCallback(SearchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<BaseResponse<VideoChangeListBean>> response) {
        // Clearing before addAll makes each response a full replacement rather than an append, and
        // notifyDataSetChanged redraws the whole list because any row may have changed.
        activity.videoList.clear();
        activity.videoList.addAll(response.body().data.getList());
        activity.videoListAdapter.notifyDataSetChanged();

        activity.hotVideoList.clear();
        activity.hotVideoList.addAll(response.body().data.getHot_list());
        activity.hotVideoListAdapter.notifyDataSetChanged();


    }

    @Override
    public void onError(Response<BaseResponse<VideoChangeListBean>> response) {
        super.onError(response);

    }

    @Override
    public void onFinish() {
        super.onFinish();
    }


    @Override
    public void onStart(Request<BaseResponse<VideoChangeListBean>, ? extends Request> request) {
        super.onStart(request);

    }


}
