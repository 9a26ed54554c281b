/*
 * Stand-in for FloatingX's helper builder (obfuscated names as the app uses them): a_3 the
 * layout, b_2 the gravity, l the edge-adsorption flag, h the margins; a() builds the helper.
 */
package j.m.a.a.c;

import com.petterp.floatingx.assist.FxGravity;

public class a {
    public int a_3;
    public FxGravity b_2 = FxGravity.RIGHT_OR_BOTTOM;
    public boolean l;
    public final j.m.a.a.a h = new j.m.a.a.a();

    public Object a() {
        return new c(this);
    }
}
