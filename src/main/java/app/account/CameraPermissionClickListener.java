package app.account;

import android.view.View;

import com.dortenex.ijago.ForgetAccountActivity;
import com.dortenex.ijago.R;

import java.util.ArrayList;

public class CameraPermissionClickListener implements View.OnClickListener {
    public final ForgetAccountActivity activity;

    public CameraPermissionClickListener(ForgetAccountActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        ArrayList<n.a.a.f_2> permissionItems = new ArrayList<>();
        permissionItems.add(new n.a.a.f_2("android.permission.CAMERA", "相机权限", R.drawable.permission_ic_camera));
        n.a.a.a permissionRequest = new n.a.a.a(activity);
        permissionRequest.b = "权限申请";
        permissionRequest.i = R.style.PermissionAnimFade;
        permissionRequest.c = "扫描二维码需要使用您的相机权限";
        permissionRequest.e = permissionItems;
        permissionRequest.a(new ScanPermissionListener(activity));
    }
}
