/*
 * Handles the camera permission request for scan login on the video page. When the request
 * finishes, it opens the QR capture screen with a default config, expecting a result under the
 * activity's scanRequestCode. When the permission dialog is closed, it only shows a failure toast.
 * Results for individual permissions are ignored.
 */
package app.account.core.video;

import android.content.Intent;

import com.dortenex.ijago.video.VideoDetailActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import app.util.UiUtils;
import me.weyye.hipermission.PermissionCallback;

/**
 * 视频页扫码登录的相机权限：有权限打开扫码页
 */
public class PermissionGrantCallback implements PermissionCallback {
    public final VideoDetailActivity activity;

    public PermissionGrantCallback(VideoDetailActivity activity) {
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
        intent.putExtra("zxingConfig", new ZxingConfig());
        activity.startActivityForResult(intent, activity.scanRequestCode);
    }
}
