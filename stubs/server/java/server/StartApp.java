/*
 * The app's host for the start command: starts the server stand-in, then runs LaunchPageActivity
 * under Robolectric and follows each screen the app opens until MainActivity, printing what each
 * screen and dialog shows. Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortenex.ijago.LaunchPageActivity;
import com.dortenex.ijago.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private final Set<Dialog> printed = new HashSet<>();

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(Integer.getInteger("port", 0));
        System.out.println("server stand-in at " + server.baseUrl());
        ActivityController<LaunchPageActivity> launch = Robolectric.buildActivity(LaunchPageActivity.class);
        launch.get().configUrls[0] = server.baseUrl() + "/jk.json";
        Activity screen = launch.setup().get();
        print(screen);
        while (!(screen instanceof MainActivity)) {
            Intent next = null;
            for (int i = 0; i < 300 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                printDialogs();
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null) {
                System.out.println("no further screen opened");
                break;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            print(screen);
        }
        server.stop();
    }

    private void print(Activity screen) {
        System.out.println("screen " + screen.getClass().getSimpleName() + " shows " + texts(screen.getWindow().getDecorView(), new ArrayList<>()));
    }

    private void printDialogs() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && printed.add(d)) {
                System.out.println("  dialog shows " + texts(d.getWindow().getDecorView(), new ArrayList<>()));
            }
        }
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
