/*
 * VIP prompt dialog that builds its title, message and button lazily on the first show.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;

import com.dortenex.ijago.ChargeActivity;

/**
 * 直播悬浮窗的免费直播弹窗：开通VIP看直播
 */
public class FloatPopup extends ConfirmDialogBuilder {

    public FloatPopup(Context context) {
        super(context);
    }

    public void build() {
        init();
        setTitle("免费看直播");
        setMessage("开通VIP即可无限观看直播");
        // The context must be an Activity, because it is cast for ChargeActivity.launch.
        setPositiveButton("开通VIP", v -> ChargeActivity.launch((Activity) context));
    }

    @Override
    public void show() {
        // Building only while dialog is null makes repeated show calls reuse one dialog.
        if (dialog == null) {
            build();
        }
        super.show();
    }
}
