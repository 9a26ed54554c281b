/*
 * After history items are deleted successfully, takes PlayHistoryActivity out of edit mode: it
 * restores the "管理" action label, hides the bottom bar, turns pull-to-refresh and load-more back
 * on, then reloads the list.
 */
package app.account;

import android.view.View;

import com.dortenex.ijago.PlayHistoryActivity;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;

import app.util.UiUtils;

public class DeleteHistoryCallback extends JsonCallback<BaseResponse<String>> {
    public final PlayHistoryActivity activity;

    public DeleteHistoryCallback(PlayHistoryActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(Response<BaseResponse<String>> response) {
        UiUtils.showToast("删除成功");
        activity.rightAction.setText("管理");
        activity.bottomMoreAction.setVisibility(View.GONE);
        // Cleared before the reload so that item clicks open videos again instead of toggling
        // their selection.
        activity.editMode = false;
        activity.refreshLayout.setEnableRefresh(true);
        activity.refreshLayout.setEnableLoadMore(true);
        /*
         * 直接刷新列表
         */
        PlayHistoryActivity.reloadList(activity, true);
    }
}
