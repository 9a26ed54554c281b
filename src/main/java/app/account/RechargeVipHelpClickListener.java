/*
 * Click handler that opens the VIP-recharge troubleshooting dialog, with a retry button and a
 * contact-customer-service button.
 */
package app.account;

import android.view.View;

import app.dialog.ConfirmDialogBuilder;
import app.util.UiUtils;
import com.dortenex.ijago.ChargePayListActivity;

public class RechargeVipHelpClickListener implements View.OnClickListener {
    public final ChargePayListActivity activity;

    public RechargeVipHelpClickListener(ChargePayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A saved payDialogMsg preference replaces the built-in three tips, which suggest Alipay
        // when WeChat fails, switching channels or amounts, and contacting support.
        String message = UiUtils.getStringPref("payDialogMsg",
                "1、若微信无法支付请用支付宝付款！\n2、多条支付通道可选，切换其它通道或其它金额多试几次！\n3、所有通道都无法支付请联系客服！");
        ConfirmDialogBuilder dialog = new ConfirmDialogBuilder(activity);
        dialog.init();
        dialog.setTitle("无法充值VIP解决方案 ");
        dialog.setMessage(message);
        dialog.setPositiveButton("我再试试", new RetryPayClickListener(activity));
        dialog.setNegativeButton("联系客服", new ContactServiceClickListener(activity));
        dialog.setExtraMessage("");
        dialog.show();
    }
}
