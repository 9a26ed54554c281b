/*
 * Stand-in for the permission request library (HiPermission): mTitle, mMsg, mCheckPermissions and
 * mAnimStyleId as the app sets them. checkMutiPermission(callback) checks each permission: all
 * granted end in onFinish, any denied in onClose.
 */
package me.weyye.hipermission;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public class HiPermission {
    public final Context context;
    public String mTitle;
    public String mMsg;
    public List<PermissionItem> mCheckPermissions;
    public int mAnimStyleId;

    public HiPermission(Context context) {
        this.context = context;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        boolean granted = true;
        for (int k = 0; k < mCheckPermissions.size(); k++) {
            String permission = mCheckPermissions.get(k).permission;
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                callback.onGuarantee(permission, k);
            } else {
                granted = false;
                callback.onDeny(permission, k);
            }
        }
        if (granted) {
            callback.onFinish();
        } else {
            callback.onClose();
        }
    }
}
