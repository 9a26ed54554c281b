/*
 * Click handler that closes the activity held by its owning gesture callback; it serves as a
 * dialog's confirm button.
 */
package app.gesture.lock;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {
    public final LockDetailGestureCallback owner;

    public FinishClickListener(LockDetailGestureCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();

    }
}
