/*
 * Decides whether the home float window shows once user details arrive, by comparing the user's
 * level with the live threshold in fragment.userConfig. Users at or above the threshold get no
 * float window. Below it, the window shows only when show_float_window is 1. The boolean passed to
 * showFloatWindow is true only when free live is open and the stored vipFlag is not 2.
 */
package app.home.callback;

import com.dortenex.ijago.bean.UserDetailInfoBean;
import com.dortenex.ijago.home.HomeFragment;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import app.util.UiUtils;

public class UserInfoCallback extends JsonCallback<BaseResponse<UserDetailInfoBean>> {
    public final HomeFragment fragment;

    public UserInfoCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<BaseResponse<UserDetailInfoBean>> response) {

        // userConfig must already be loaded; without it the float window is left as it is and only
        // a toast asking the user to restart the app appears.
        if (fragment.userConfig != null) {
            response.body().data.getUser_info().getPackage_time();


            int vipFlag = UiUtils.getIntPref("vipFlag", 0);
            // The threshold arrives as a string and is parsed here; for example, "3" with a user
            // level of 3 hides the window.
            int level = Integer.parseInt(fragment.userConfig.getUser_level().getLive());
            if (response.body().data.getUser_info().getLevel() >= level) {
                HomeFragment.hideFloatWindow(fragment);
            } else {
                if (fragment.userConfig.getFree_live_open() == 1 && vipFlag != 2) {
                    if (fragment.userConfig.getShow_float_window() == 1) {
                        HomeFragment.showFloatWindow(fragment, true, fragment.userConfig.getFloat_window_type());
                    } else {
                        HomeFragment.hideFloatWindow(fragment);
                    }
                } else {
                    if (fragment.userConfig.getShow_float_window() == 1) {
                        HomeFragment.showFloatWindow(fragment, false, fragment.userConfig.getFloat_window_type());
                    } else {
                        HomeFragment.hideFloatWindow(fragment);
                    }
                }
            }

        } else {
            UiUtils.showToast("用户配置拉取失败，请重新启动APP");
        }
    }

    @Override
    public void onError(Response<BaseResponse<UserDetailInfoBean>> response) {
        super.onError(response);

        UiUtils.showToast("网络异常");

    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onStart(Request<BaseResponse<UserDetailInfoBean>, ? extends Request> request) {
        super.onStart(request);
    }


}
