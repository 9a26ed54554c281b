/*
 * Stand-in for the QR scanner screen (com.yzq.zxinglibrary): the camera is a device that is not
 * here, so this plain screen says so and returns no code (RESULT_CANCELED).
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("没有可用的相机");
        setContentView(text);
        setResult(RESULT_CANCELED);
    }
}
