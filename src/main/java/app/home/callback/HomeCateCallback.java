/*
 * Sends the home category list to HomeFragment.showCateList from both the cached response and the
 * network response, so both copies reach the same display path. The start and finish hooks only
 * delegate to the base class.
 */
package app.home.callback;

import com.dortenex.ijago.home.HomeFragment;
import com.dortenex.ijago.home.bean.HomeCateListBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.List;

public class HomeCateCallback extends JsonCallback<BaseResponse<List<HomeCateListBean>>> {
    public final HomeFragment fragment;

    public HomeCateCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<BaseResponse<List<HomeCateListBean>>> response) {

        HomeFragment.showCateList(fragment, response.body().data);
    }

    @Override
    public void onFinish() {
        super.onFinish();

    }

    @Override
    public void onStart(Request<BaseResponse<List<HomeCateListBean>>, ? extends Request> request) {
        super.onStart(request);
    }


    /**
     * super runs first so the base class still sees the cached response before the list is shown.
     */
    @Override
    public void onCacheSuccess(Response<BaseResponse<List<HomeCateListBean>>> response) {
        super.onCacheSuccess(response);
        HomeFragment.showCateList(fragment, response.body().data);
    }
}
