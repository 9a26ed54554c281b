/*
 * Stand-in for the permission request library (n.a.a, obfuscated names as the app calls them):
 * b title, c message, e the permissions, i the dialog animation. a(callback) checks each
 * permission: all granted end in onFinish, any denied in onClose.
 */
package n.a.a;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public class a {
    public final Context context;
    public String b;
    public String c;
    public List<f_2> e;
    public int i;

    public a(Context context) {
        this.context = context;
    }

    public void a(e_2 callback) {
        boolean granted = true;
        for (int k = 0; k < e.size(); k++) {
            String permission = e.get(k).permission;
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                callback.f(permission, k);
            } else {
                granted = false;
                callback.c(permission, k);
            }
        }
        if (granted) {
            callback.onFinish();
        } else {
            callback.onClose();
        }
    }
}
