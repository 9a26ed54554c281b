/*
 * Opens activity.websiteUrl with an ACTION_VIEW intent when clicked.
 */
package app.account.main;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dortenex.ijago.LaunchPageActivity;

/**
 * “官网更新APP”：用浏览器打开官网
 */
public class LaunchUpdateClickListener implements View.OnClickListener {
    public final LaunchPageActivity activity;

    public LaunchUpdateClickListener(LaunchPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When no website URL is set, the click does nothing and no empty Uri is parsed.
        if (!TextUtils.isEmpty(activity.websiteUrl)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.websiteUrl)));
        }
    }
}
