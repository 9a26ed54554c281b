/*
 * Stand-in for the permission request library's permission item (HiPermission): permission,
 * shown name, icon.
 */
package me.weyye.hipermission;

public class PermissionItem {
    public final String permission;
    public final String name;
    public final int icon;

    public PermissionItem(String permission, String name, int icon) {
        this.permission = permission;
        this.name = name;
        this.icon = icon;
    }
}
