/*
 * Shows the coin-unlock dialog with the video's price and the given balance; its positive button
 * opens the charge screen. Before creating a new dialog, each show moves the previous one into
 * stale.
 */
package app.account.core.popup;

import com.dortenex.ijago.ChargeActivity;
import com.dortenex.ijago.video.VideoDetailActivity;

import app.dialog.ConfirmDialogBuilder;

/**
 * 金币视频弹窗：价格和余额，去充值。每次 show 都换上新的提示；dismiss 只关掉之前那个过时的提示
 */
public class CoinPayCallback {
    public final VideoDetailActivity activity;
    public ConfirmDialogBuilder dialog;
    public ConfirmDialogBuilder stale;

    public CoinPayCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    public void show(String money) {
        stale = dialog;
        dialog = new ConfirmDialogBuilder(activity);
        dialog.init();
        dialog.setTitle("金币视频");
        // The price is read from the activity's videoDetail, so the detail must already be loaded
        // when show is called.
        dialog.setMessage("解锁本视频需要" + activity.videoDetail.getVideo_info().getPrice() + "金币，当前余额" + money + "金币");
        dialog.setPositiveButton("去充值", v -> ChargeActivity.launch(activity));
        dialog.show();
    }

    /**
     * Example: show, show, dismiss closes the first dialog and leaves the second one open. A
     * second dismiss then does nothing, because stale was cleared.
     */
    public void dismiss() {
        if (stale != null) {
            stale.dialog.dismiss();
            stale = null;
        }
    }
}
