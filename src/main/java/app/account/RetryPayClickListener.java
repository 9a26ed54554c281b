/*
 * Places the order again through the activity's payOrder, using the channel chosen last time. The
 * click does nothing while lastChannel is still null.
 */
package app.account;

import android.view.View;

import com.dortenex.ijago.ChargePayListActivity;

/**
 * “我再试试”：用上次选的支付通道重新下单
 */
public class RetryPayClickListener implements View.OnClickListener {
    public final ChargePayListActivity activity;

    public RetryPayClickListener(ChargePayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.lastChannel != null) {
            activity.payOrder(activity.lastChannel);
        }
    }
}
