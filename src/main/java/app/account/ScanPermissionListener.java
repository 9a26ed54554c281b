/*
 * Permission callback for the scanner: once the permission flow finishes, it starts the zxing
 * CaptureActivity for a result with the activity's scanRequestCode, so the scan comes back to that
 * activity's onActivityResult. onClose only shows a failure toast, and the per-permission deny and
 * grant events are ignored.
 */
package app.account;

import android.content.Intent;

import com.dortenex.ijago.ForgetAccountActivity;
import com.dortenex.ijago.R;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import app.util.UiUtils;
import me.weyye.hipermission.PermissionCallback;

public class ScanPermissionListener implements PermissionCallback {
    public final ForgetAccountActivity activity;

    public ScanPermissionListener(ForgetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeny(String permission, int position) {

    }

    @Override
    public void onGuarantee(String permission, int position) {

    }

    @Override
    public void onClose() {
        UiUtils.showToast("权限获取失败");
    }

    @Override
    public void onFinish() {
        Intent intent = new Intent(activity, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        // Bar codes are not decoded. The three scanner colors are all the accent color, a beep and
        // vibration mark a hit, and scanning is not full-screen.
        config.setDecodeBarCode(false);
        config.setReactColor(R.color.colorAccent);
        config.setFrameLineColor(R.color.colorAccent);
        config.setScanLineColor(R.color.colorAccent);
        config.setFullScreenScan(false);
        intent.putExtra("zxingConfig", config);
        activity.startActivityForResult(intent, activity.scanRequestCode);
    }
}
