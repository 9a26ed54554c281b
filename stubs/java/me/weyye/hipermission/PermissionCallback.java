/*
 * Stand-in for the permission request library's callback (HiPermission): onDeny = a permission
 * denied, onGuarantee = a permission granted, then onFinish or onClose.
 */
package me.weyye.hipermission;

public interface PermissionCallback {
    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);

    void onClose();

    void onFinish();
}
