/*
 * Click handler that restarts gesture setup: it sets the owning callback's activity back to step 1
 * and shows the new-password hint.
 */
package app.gesture.lock;

import android.view.View;

public class SetNewGestureClickListener implements View.OnClickListener {
    public final LockDetailGestureCallback owner;

    public SetNewGestureClickListener(LockDetailGestureCallback owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        owner.activity.step = 1;
        owner.activity.lockDetailHintView.setText("请输入新的手势密码");
    }

}
