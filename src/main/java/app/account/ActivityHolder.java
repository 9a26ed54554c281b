/*
 * Wraps a single Activity in a final field that is set once, when the holder is constructed.
 */
package app.account;

import android.app.Activity;

/**
 * 持有一个页面，供关闭按钮使用
 */
public class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
