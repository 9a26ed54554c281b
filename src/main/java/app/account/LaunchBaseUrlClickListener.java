/*
 * On click, resets the startup progress and pending check and rewinds the base URL to the first
 * entry of the activity's urlList, both in preferences and in the field. It then fetches the OSS
 * config again, passing false.
 */
package app.account;

import android.view.View;

import com.dortenex.ijago.LaunchPageActivity;

import app.util.UiUtils;

public class LaunchBaseUrlClickListener implements View.OnClickListener {

    public final LaunchPageActivity activity;

    public LaunchBaseUrlClickListener(LaunchPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressValue = 0;
        activity.pendingCheck = false;
        // An empty urlList leaves the stored base URL and index unchanged, but the config fetch
        // still runs.
        if (activity.urlList.size() > 0) {
            UiUtils.putStringPref("baseUrl", activity.urlList.get(0));
            UiUtils.putIntPref("baseUrlIndex", 0);
            activity.baseUrlIndex = 0;
        }
        LaunchPageActivity.fetchOssConfig(activity, false);
    }
}
