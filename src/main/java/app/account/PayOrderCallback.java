/*
 * Handles the payment-order request for the recharge screen and shows a loading dialog while it
 * runs. On success it shows a dialog asking whether payment succeeded, then opens the returned pay
 * URL. The positive button leads to the recharge tip and the negative button to the VIP help
 * dialog.
 */
package app.account;

import android.content.Intent;
import android.net.Uri;

import app.dialog.ConfirmDialogBuilder;
import app.util.UiUtils;
import com.dortenex.ijago.ChargePayListActivity;
import com.dortenex.ijago.bean.PayOrderBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.dortenex.ijago.web.AlipayH5Activity;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class PayOrderCallback extends JsonCallback<BaseResponse<PayOrderBean>> {
    public final ChargePayListActivity activity;
    /**
     * A value of 1 opens the pay URL inside AlipayH5Activity; any other value hands it to an
     * external viewer through ACTION_VIEW.
     */
    public final int payMode;

    public PayOrderCallback(ChargePayListActivity activity, int payMode) {
        this.activity = activity;
        this.payMode = payMode;
    }

    @Override
    public void onStart(Request<BaseResponse<PayOrderBean>, ? extends Request> request) {
        super.onStart(request);
        activity.showLoadingDialog();
    }

    @Override
    public void onSuccess(Response<BaseResponse<PayOrderBean>> response) {
        ConfirmDialogBuilder dialog = new ConfirmDialogBuilder(activity);
        dialog.init();
        dialog.setTitle("请您确认是否支付成功");
        dialog.setPositiveButton("支付成功", new RechargeTipClickListener(activity));
        dialog.setNegativeButton("支付遇到问题", new RechargeVipHelpClickListener(activity));
        // The confirmation dialog is shown before the URL check, so it still appears when pay_url
        // is null.
        dialog.show();
        if (response.body().data.getPay_url() == null) {
            UiUtils.showToast("拉起支付失败，请退出重试");
        } else if (payMode == 1) {
            Intent intent = new Intent(activity, AlipayH5Activity.class);
            intent.putExtra("payUrl", response.body().data.getPay_url());
            // Started for result with request code 1, so the outcome comes back to the activity's
            // onActivityResult.
            activity.startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().data.getPay_url()));
            activity.startActivity(intent);
        }
    }

    @Override
    public void onError(Response<BaseResponse<PayOrderBean>> response) {
        super.onError(response);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissLoadingDialog();
    }
}
