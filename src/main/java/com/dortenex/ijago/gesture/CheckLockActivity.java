/*
 * Checks a drawn gesture against the one kept in preferences before the user may continue. The
 * GestureView callback passes each finished gesture to check, which leaves the screen only on a
 * match. The beforeLauncher extra decides whether the launch page is started again. Back is turned
 * into sending the task to the background, so the screen cannot be dismissed without a correct
 * gesture.
 */
package com.dortenex.ijago.gesture;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dortenex.ijago.LaunchPageActivity;
import com.dortenex.ijago.R;
import com.dortenex.ijago.base.BaseActivity;

import app.util.UiUtils;

/**
 * 手势密码解锁：画对保存的手势后，从启动页来的回到启动页继续，从视频页来的直接关闭
 */
public class CheckLockActivity extends BaseActivity {
    public GestureView gestureView;
    public TextView hintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_lock);
        hintView = findViewById(R.id.check_lock_hint);
        gestureView = findViewById(R.id.check_lock_gesture);
        // Only onComplete matters here: start, end and progress are left empty, so nothing is
        // checked while the finger is still moving.
        gestureView.callback = new GestureView.Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd() {
            }

            @Override
            public void onProgress(String passWord) {
            }

            @Override
            public void onComplete(String passWord) {
                check(passWord);
            }
        };
    }

    public void check(String passWord) {
        // The stored value is compared as encoded by GestureView.encode, so both sides must use
        // the same encoding; a mismatch leaves the screen open with a retry hint.
        if (!passWord.equals(UiUtils.getStringPref("lockPassword", ""))) {
            hintView.setText("手势密码错误，请重试");
            return;
        }
        // The extra is passed on as true so the launch page can tell it was reached through the
        // lock.
        if (getIntent().getBooleanExtra("beforeLauncher", false)) {
            Intent intent = new Intent(this, LaunchPageActivity.class);
            intent.putExtra("beforeLauncher", true);
            startActivity(intent);
        }
        // Runs on every match, so the lock screen is always removed from the back stack once
        // unlocked.
        finish();
    }

    /** 未解锁不能返回，退到后台 */
    @Override
    public void onBackPressed() {
        // Keeps the activity alive behind other apps instead of finishing it, so returning to the
        // app shows the lock again.
        moveTaskToBack(true);
    }
}
