/*
 * Stand-in for the permission request library's callback (n.a.a, obfuscated names as the app
 * calls them): c = a permission denied, f = a permission granted, then onFinish or onClose.
 */
package n.a.a;

public interface e_2 {
    void c(String permission, int position);

    void f(String permission, int position);

    void onClose();

    void onFinish();
}
