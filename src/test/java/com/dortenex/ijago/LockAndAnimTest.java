/*
 * Tests setting and deleting a gesture on LockDetailActivity, and two animation helpers. For a
 * gesture, cell i of lockResult.cells holds the 1-based order in which point i was drawn, and the
 * saved "lockPassword" is xor2 of that list's text. confirm checks the message dialog's text and
 * then clicks its positive button. ViewState restores a captured translation and alpha, and
 * ProgressRing fields are read after one ProgressAnimation step.
 */
package com.dortenex.ijago;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.animation.Transformation;

import com.dortenex.ijago.gesture.CheckLockActivity;
import com.dortenex.ijago.gesture.LockDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.anim.ProgressAnimation;
import app.anim.ProgressRing;
import app.anim.ViewState;
import app.util.UiUtils;

public class LockAndAnimTest extends ServerTestBase {

    private static void confirm(String message) {
        Dialog dialog = dialogWith(R.id.dialog_message);
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.dialog_message));
        dialog.findViewById(R.id.dialog_positive).performClick();
    }

    /** A new gesture is asked twice (a mismatch starts over), then the launch asks for it. */
    @Test
    public void setGestureTwice() {
        LockDetailActivity page = start(LockDetailActivity.class, null);
        draw(page.gestureView, 0, 1, 2);
        // The stroke 0→1→2 stores 1, 2 and 3 in cells 0 to 2, and step 2 asks for the gesture
        // again.
        assertEquals(List.of(1, 2, 3, 0, 0, 0, 0, 0, 0), page.lockResult.cells);
        assertEquals(2, page.step);
        // A different second stroke shows a mismatch dialog and goes back to step 1.
        draw(page.gestureView, 0, 4, 8);
        confirm("两次密码输入不一致，请重试");
        assertEquals(1, page.step);
        assertEquals("请输入新的手势密码", page.lockDetailHintView.getText().toString());

        // The same stroke twice saves it. 2→4→6 gives [0,0,1,0,2,0,3,0,0].
        draw(page.gestureView, 2, 4, 6);
        draw(page.gestureView, 2, 4, 6);
        confirm("设置手势密码成功");
        assertTrue(page.isFinishing());
        assertEquals(LaunchPageTest.xor2("[0,0,1,0,2,0,3,0,0]"), UiUtils.getStringPref("lockPassword", ""));
        // Once a gesture is saved, the launch goes through the lock.
        launch(null);
        assertEquals(CheckLockActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** With a gesture saved, a wrong one keeps it and the right one deletes it. */
    @Test
    public void deleteGesture() {
        UiUtils.putStringPref("lockPassword", LaunchPageTest.xor2("[1,2,3,0,0,0,0,0,0]"));
        LockDetailActivity page = start(LockDetailActivity.class, null);
        // With a gesture already saved, the page opens in delete mode.
        assertEquals("删除手势密码", page.titleLockDetail.getText().toString());
        draw(page.gestureView, 3, 4, 5);
        assertEquals("手势密码输入错误，请重试", ShadowToast.getTextOfLatestToast());
        // A wrong gesture keeps the saved value and leaves the page open.
        assertTrue(!UiUtils.getStringPref("lockPassword", "").isEmpty() && !page.isFinishing());
        draw(page.gestureView, 0, 1, 2);
        assertEquals("删除密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", UiUtils.getStringPref("lockPassword", ""));
        assertTrue(page.isFinishing());
    }

    /** The animator moves a view from its current state to a recorded one. */
    @Test
    public void viewStateAnimatesToRecordedState() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setTranslationX(100);
        view.setAlpha(0.2f);
        // Records translationX 100 and alpha 0.2 under this tag id. The view is then reset, so the
        // animator has somewhere to move it.
        ViewState.captureState(view, R.id.state_origin);
        view.setTranslationX(0);
        view.setAlpha(1f);
        ViewState.createAnimator(view, R.id.state_origin).animator.start();
        // 300 ms of looper time is enough for the animator to reach the recorded values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(100f, view.getTranslationX(), 0.01f);
        assertEquals(0.2f, view.getAlpha(), 0.01f);
    }

    /** The ring's trim, rotation and scale follow the interpolated time. */
    @Test
    public void progressRingFollowsTime() {
        ProgressRing ring = new ProgressRing(null);
        ring.startingEndTrim = 0.8f;
        ring.startingRotation = 0.4f;
        // With end trim 0.8 and rotation 0.4, interpolated time 0.5 gives startTrim 0.4, rotation
        // 0.7 and scale 0.5.
        new ProgressAnimation(null, ring).applyTransformation(0.5f, new Transformation());
        assertEquals(0.4f, ring.startTrim, 1e-6);
        assertEquals(0.7f, ring.rotation, 1e-6);
        assertEquals(0.5f, ring.scale, 1e-6);
    }
}
