/*
 * Checks the search quota before opening results. On success it starts SearchResultActivity with
 * the keyword. On an error response with code 201 it shows a search-limit dialog in place of the
 * default error handling. The dialog cannot be cancelled, has an upgrade button that opens
 * ChargeActivity and a do-nothing later button, and is built once and kept on the activity as
 * searchLimitDialog so later limits reuse it. Loading is shown on start and hidden on finish.
 */
package app.home.callback;

import android.content.Intent;

import com.dortenex.ijago.SearchResultActivity;
import com.dortenex.ijago.bean.CheckSearchTimesBean;
import com.dortenex.ijago.home.SearchDetailActivity;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import app.dialog.ConfirmDialogBuilder;

public class SearchTimesCallback extends JsonCallback<BaseResponse<CheckSearchTimesBean>> {

    public final SearchDetailActivity activity;
    public final String keyword;

    public SearchTimesCallback(SearchDetailActivity activity, String keyWord) {
        this.activity = activity;
        this.keyword = keyWord;
    }

    @Override
    public void onStart(Request<BaseResponse<CheckSearchTimesBean>, ? extends Request> request) {
        super.onStart(request);
        activity.showLoading();
    }

    @Override
    public void onSuccess(Response<BaseResponse<CheckSearchTimesBean>> response) {

        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra("keyWord", keyword);
        activity.startActivity(intent);

    }

    @Override
    public void onError(Response<BaseResponse<CheckSearchTimesBean>> response) {

        // Only code 201 gets the dialog; any other code falls through to the base onError.
        if (response.code() == 201) {
            if (activity.searchLimitDialog == null) {
                ConfirmDialogBuilder confirmDialog = new ConfirmDialogBuilder(activity);
                confirmDialog.init();
                confirmDialog.setTitle("搜索次数已达到上限");

                confirmDialog.setMessage("十分钟内的搜索次数已达上限，请您稍后再试，或升级VIP解锁");
                confirmDialog.dialog.setCancelable(false);

                confirmDialog.setPositiveButton("升级VIP", new ChargeClickListener(activity));
                confirmDialog.setButtonColor("#B83533");
                confirmDialog.setNegativeButton("稍后再试", new NoOpClickListener(activity));
                activity.searchLimitDialog = confirmDialog;

            }
            // The visibility check stops a second show call while the stored dialog is already on
            // screen, for example when another search hits the limit before the dialog is
            // dismissed.
            if (!activity.searchLimitDialog.isShowing()) {
                activity.searchLimitDialog.show();
            }

        } else {
            super.onError(response);
        }
    }


    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoading();
    }
}
