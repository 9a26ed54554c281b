/*
 * Resource helpers that go through the App singleton. dpToPx multiplies by the display density and
 * does not round: 16 dp at density 3.0 gives 48.0 px.
 */
package app.account.core.util;

import com.dortenex.ijago.App;

public abstract class ResUtil {

    public static int getColor(int colorRes) {
        return App.getInstance().getResources().getColor(colorRes, null);
    }

    public static float dpToPx(float dp) {
        return dp * App.getInstance().getResources().getDisplayMetrics().density;
    }
}
