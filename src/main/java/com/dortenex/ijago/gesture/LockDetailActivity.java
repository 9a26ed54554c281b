/*
 * Screen for setting or removing the gesture lock, driven by LockDetailGestureCallback, which gets
 * this activity and its public views and fields. Whether a password is stored decides the starting
 * step, title and hint.
 */
package com.dortenex.ijago.gesture;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.dortenex.ijago.R;
import com.dortenex.ijago.base.BaseActivity;

import app.gesture.lock.LockDetailGestureCallback;
import app.util.UiUtils;

/**
 * 手势密码设置：没有密码时设置新密码（第 1、2 步），已有密码时画对即删除
 */
public class LockDetailActivity extends BaseActivity {
    public GestureresultView lockResult;
    public GestureView gestureView;
    public TextView lockDetailHintView;
    public TextView titleLockDetail;
    /**
     * Starts at 1 when no password is stored and at 3 when one is.
     */
    public int step;
    public String firstPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_detail);
        lockResult = findViewById(R.id.lock_result);
        gestureView = findViewById(R.id.lock_detail_gesture);
        lockDetailHintView = findViewById(R.id.lock_detail_hint);
        titleLockDetail = findViewById(R.id.title_lock_detail);
        // A missing or empty preference counts as no password.
        boolean hasPassword = !TextUtils.isEmpty(UiUtils.getStringPref("lockPassword", ""));
        step = hasPassword ? 3 : 1;
        titleLockDetail.setText(hasPassword ? "删除手势密码" : "设置手势密码");
        lockDetailHintView.setText(hasPassword ? "请输入原手势密码" : "请输入新的手势密码");
        // Must be set after step is chosen, since the callback is given this activity with its
        // state.
        gestureView.callback = new LockDetailGestureCallback(this);
    }
}
