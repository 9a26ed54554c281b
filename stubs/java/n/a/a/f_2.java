/*
 * Stand-in for the permission request library's permission item: permission, shown name, icon.
 */
package n.a.a;

public class f_2 {
    public final String permission;
    public final String name;
    public final int icon;

    public f_2(String permission, String name, int icon) {
        this.permission = permission;
        this.name = name;
        this.icon = icon;
    }
}
