/*
 * Stores the exit-app data from the response on MainActivity. Only when isRefresh is true does it
 * also call handleExitApp, so with false the data is just cached on the activity.
 */
package app.account;

import com.dortenex.ijago.MainActivity;
import com.dortenex.ijago.bean.ExitAppNetBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;

public class ExitAppCallback extends JsonCallback<BaseResponse<ExitAppNetBean>> {
    public final MainActivity activity;
    public final boolean isRefresh;

    public ExitAppCallback(MainActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(Response<BaseResponse<ExitAppNetBean>> response) {
        activity.exitAppInfo = response.body().data;
        if(isRefresh) {
            activity.handleExitApp();
        }
    }
}
