/*
 * Callback for an un-favourite request from SearchDetailActivity. It shows a waiting overlay on
 * start, toasts and sets the item's collect state to 0 on success, and hides the overlay in
 * onFinish, which runs after success or error.
 */
package app.home.callback;

import com.dortenex.ijago.home.SearchDetailActivity;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import app.util.UiUtils;

public class CancelCollectCallback extends JsonCallback<BaseResponse<String[]>> {

    public final SearchDetailActivity activity;
    public final int contentId;
    public final int index;

    public CancelCollectCallback(SearchDetailActivity activity, int contentId, int index) {

        this.activity = activity;
        this.contentId = contentId;
        this.index = index;
    }

    @Override
    public void onStart(Request<BaseResponse<String[]>, ? extends Request> request) {
        super.onStart(request);
        activity.showLoadingText("请稍等");
    }

    @Override
    public void onSuccess(Response<BaseResponse<String[]>> response) {
        UiUtils.showToast("取消成功");
        // contentId and index are fixed when the callback is built, so the activity updates the
        // row the request was made for.
        activity.updateCollectState(contentId, 0, index);
    }


    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoading();
    }
}
