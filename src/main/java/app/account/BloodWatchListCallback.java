/*
 * Handles the blood-watch list request by replacing the list activity's shared dataList with the
 * returned list and refreshing its adapter, then dismissing the loading dialog once the request
 * finishes.
 */
package app.account;

import com.dortenex.ijago.NewBloodWatchListActivity;
import com.dortenex.ijago.bean.NbBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;

public class BloodWatchListCallback extends JsonCallback<BaseResponse<NbBean>> {
    public final NewBloodWatchListActivity activity;

    public BloodWatchListCallback(NewBloodWatchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess(Response<BaseResponse<NbBean>> response) {
        // When the payload is null, the current list is left as it is rather than cleared.
        if (response.body().data != null) {
            activity.dataList.clear();
            activity.dataList.addAll(response.body().data.getList());
            activity.adapter.notifyDataSetChanged();
        }
    }
}
