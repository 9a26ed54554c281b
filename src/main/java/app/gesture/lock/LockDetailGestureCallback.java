/*
 * Runs a two-step gesture-password setup, and a removal check, for LockDetailActivity. onComplete
 * reads and writes the activity's step, firstPassword and hint text, and keeps the password in the
 * string preference "lockPassword". Step 1 records the first gesture and moves to step 2. Step 2
 * compares the second gesture: a match saves it and shows a dialog that closes the activity, and a
 * mismatch shows a dialog that resets to step 1. Any other step removes the stored password when
 * the gesture matches it.
 */
package app.gesture.lock;

import android.text.TextUtils;

import com.dortenex.ijago.gesture.GestureView;
import com.dortenex.ijago.gesture.GestureresultView;
import com.dortenex.ijago.gesture.LockDetailActivity;

import app.dialog.ConfirmDialogBuilder;
import app.util.UiUtils;

import org.json.JSONArray;

public class LockDetailGestureCallback implements GestureView.Callback {
    public final LockDetailActivity activity;

    public LockDetailGestureCallback(LockDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The start, progress and end callbacks do nothing; all handling happens in onComplete.
     */
    @Override
    public void onEnd() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(String passWord) {

    }

    @Override
    public void onComplete(String passWord) {

        GestureresultView lockResult = activity.lockResult;
        // An empty gesture skips the redraw of the result view but still runs the step logic
        // below.
        if (!TextUtils.isEmpty(passWord)) {
            // The gesture string is a JSON array of the nine cell values, each byte XOR-ed with 2
            try {
                byte[] bytes = passWord.getBytes();
                for (int k = 0; k < bytes.length; k++) {
                    bytes[k] ^= 2;
                }
                JSONArray cells = new JSONArray(new String(bytes, 0, bytes.length));
                // Only a nine-element array redraws the result view. Any other length, or a parse
                // failure swallowed by the catch, leaves the cells unchanged, and non-int elements
                // become -1.
                if (cells.length() == 9) {
                    for (int k = 0; k < 9; k++) {
                        lockResult.cells.set(k, cells.optInt(k, -1));
                    }
                    lockResult.postInvalidate();
                }
            } catch (Exception e) {
            }
        }
        if (activity.step == 1) {
            activity.step = 2;
            activity.lockDetailHintView.setText("输入确认手势密码");
            activity.firstPassword = passWord;
        } else if (activity.step == 2) {
            if (passWord.equals(activity.firstPassword)) {
                UiUtils.putStringPref("lockPassword", passWord);
                ConfirmDialogBuilder confirmDialog = new ConfirmDialogBuilder(activity);
                confirmDialog.init();
                confirmDialog.setTitle(activity.titleLockDetail.getText().toString());
                confirmDialog.setMessage("设置手势密码成功");
                confirmDialog.setPositiveButton("确定", new FinishClickListener(this));
                confirmDialog.show();
            } else {
                ConfirmDialogBuilder confirmDialog = new ConfirmDialogBuilder(activity);
                confirmDialog.init();
                confirmDialog.setTitle(activity.titleLockDetail.getText().toString());
                confirmDialog.setMessage("两次密码输入不一致，请重试");
                // SetNewGestureClickListener puts step back to 1, so the next gesture starts a
                // fresh pair.
                confirmDialog.setPositiveButton("确定", new SetNewGestureClickListener(this));
                confirmDialog.show();
            }
        } else {
            // An empty stored value, which is also the default, turns a gesture in this mode into
            // a no-op.
            String password = UiUtils.getStringPref("lockPassword", "");
            if (!TextUtils.isEmpty(password)) {
                if (passWord.equals(password)) {

                    // Storing the empty string is what the emptiness check above treats as having
                    // no password.
                    UiUtils.putStringPref("lockPassword", "");
                    UiUtils.showToast("删除密码成功");
                    activity.finish();
                } else {
                    UiUtils.showToast("手势密码输入错误，请重试");
                }

            }


        }
    }
}
