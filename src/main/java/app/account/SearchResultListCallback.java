/*
 * Applies a search result page response to the activity's shared videoList, refreshLayout,
 * emptyView and adapter. A refresh replaces the list and switches between the list and the empty
 * view. A load-more appends the page and, when the page is empty, tells the footer there is no
 * more data. Errors only stop the matching indicator.
 */
package app.account;

import android.view.View;

import com.dortenex.ijago.SearchResultActivity;
import com.dortenex.ijago.bean.VideoListBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;

public class SearchResultListCallback extends JsonCallback<BaseResponse<VideoListBean>> {

    public final SearchResultActivity activity;
    public final boolean refresh;

    public SearchResultListCallback(SearchResultActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onError(Response<BaseResponse<VideoListBean>> response) {
        super.onError(response);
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
            // Visibility is checked on the whole list after it is replaced, so zero results show
            // emptyView and hide refreshLayout, and one or more results reverse that.
            if (activity.videoList.size() == 0) {
                activity.refreshLayout.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.refreshLayout.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
            }
        } else {
            activity.videoList.addAll(response.body().data.getVideoList());
            // Load-more never touches emptyView: an empty page after earlier results just ends
            // paging.
            if (response.body().data.getVideoList().size() == 0) {
                activity.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                activity.refreshLayout.finishLoadMore();
            }
        }

        activity.adapter.notifyDataSetChanged();
    }
}
