package app.account;

import android.content.Intent;

import com.dortenex.ijago.ForgetAccountActivity;
import com.dortenex.ijago.R;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import app.util.UiUtils;

public class ScanPermissionListener implements n.a.a.e_2 {
    public final ForgetAccountActivity activity;

    public ScanPermissionListener(ForgetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(String message, int requestCode) {

    }

    @Override
    public void f(String message, int requestCode) {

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
        config.setDecodeBarCode(false);
        config.setReactColor(R.color.colorAccent);
        config.setFrameLineColor(R.color.colorAccent);
        config.setScanLineColor(R.color.colorAccent);
        config.setFullScreenScan(false);
        intent.putExtra("zxingConfig", config);
        activity.startActivityForResult(intent, activity.scanRequestCode);
    }
}
