/*
 * Click handler that opens a recharge-tip dialog. The dialog says a recharge takes about five
 * minutes, and that clearing the cache and restarting the app helps if membership has not
 * upgraded. Its confirm button uses NoOpClickListener.
 */
package app.account;

import android.view.View;

import app.dialog.ConfirmDialogBuilder;
import com.dortenex.ijago.ChargePayListActivity;

public class RechargeTipClickListener implements View.OnClickListener {
    public final ChargePayListActivity activity;

    public RechargeTipClickListener(ChargePayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialogBuilder dialog = new ConfirmDialogBuilder(activity);
        dialog.init();
        dialog.setTitle("充值提示");
        dialog.setMessage("充值时间大概5分钟左右，若充值成功但未升级会员，请清除应用缓存，大退后重新进入APP即可。");
        dialog.setPositiveButton("确定", new NoOpClickListener(activity));
        dialog.setExtraMessage("");
        dialog.show();
    }
}
