package app.account.core.popup;

import com.dortenex.ijago.ChargeActivity;
import com.dortenex.ijago.video.VideoDetailActivity;

import app.dialog.ConfirmDialogBuilder;

/**
 * 金币视频弹窗：价格和余额，去充值
 */
public class CoinPayCallback {
    public final VideoDetailActivity activity;
    public ConfirmDialogBuilder dialog;

    public CoinPayCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    public void show(String money) {
        dialog = new ConfirmDialogBuilder(activity);
        dialog.init();
        dialog.setTitle("金币视频");
        dialog.setMessage("解锁本视频需要" + activity.videoDetail.getVideo_info().getPrice() + "金币，当前余额" + money + "金币");
        dialog.setPositiveButton("去充值", v -> ChargeActivity.launch(activity));
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dialog.dismiss();
        }
    }
}
