/*
 * Cycles the playback line through three entries, relabels the button and saves the index per
 * username.
 */
package app.account.core.video;

import android.view.View;

import com.dortenex.ijago.R;
import com.dortenex.ijago.video.VideoDetailActivity;

import app.util.UiUtils;

/**
 * 依次切换高速1/2/3线路，按用户名保存
 */
public class SpeedClickListener implements View.OnClickListener {
    public final VideoDetailActivity activity;

    public SpeedClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Modulo 3 wraps the index 0→1→2→0, which is shown as 高速1, 高速2, 高速3 and then 高速1 again.
        activity.speedIndex = (activity.speedIndex + 1) % 3;
        activity.setTopIcon(activity.btnVideoSpeedLabel, R.mipmap.icon_speed2);
        activity.btnVideoSpeedLabel.setText("高速" + (activity.speedIndex + 1));
        // Without user info, the new line is used but not saved.
        if (activity.userInfo != null) {
            UiUtils.putIntPref("currentSpeedIndex" + activity.userInfo.getUsername(), activity.speedIndex);
        }
    }
}
