/*
 * Handles a click by asking for the camera permission through HiPermission, with a title, a fade
 * animation and a message saying that scanning a QR code needs the camera. The result goes to a
 * ScanPermissionListener bound to the same ForgetAccountActivity.
 */
package app.account;

import android.Manifest;
import android.view.View;

import com.dortenex.ijago.ForgetAccountActivity;
import com.dortenex.ijago.R;

import java.util.ArrayList;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionItem;

public class CameraPermissionClickListener implements View.OnClickListener {
    public final ForgetAccountActivity activity;

    public CameraPermissionClickListener(ForgetAccountActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        ArrayList<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "相机权限", R.drawable.permission_ic_camera));
        HiPermission permissionRequest = new HiPermission(activity);
        permissionRequest.mTitle = "权限申请";
        permissionRequest.mAnimStyleId = R.style.PermissionAnimFade;
        permissionRequest.mMsg = "扫描二维码需要使用您的相机权限";
        permissionRequest.mCheckPermissions = permissionItems;
        // This listener only starts the request; what happens after the permission is granted or
        // denied is decided in ScanPermissionListener.
        permissionRequest.checkMutiPermission(new ScanPermissionListener(activity));
    }
}
