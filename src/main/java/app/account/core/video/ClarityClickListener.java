/*
 * Toggles between standard and high clarity, updates the button's icon and label, and saves the
 * choice per username.
 */
package app.account.core.video;

import android.view.View;

import com.dortenex.ijago.R;
import com.dortenex.ijago.video.VideoDetailActivity;

import app.util.UiUtils;

/**
 * 切换标清/高清，按用户名保存
 */
public class ClarityClickListener implements View.OnClickListener {
    public final VideoDetailActivity activity;

    public ClarityClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only 0 becomes 1; any other stored value, including an out-of-range one, becomes 0 on
        // the next click.
        activity.clarityIndex = activity.clarityIndex == 0 ? 1 : 0;
        activity.setTopIcon(activity.btnVideoClarityLabel, activity.clarityIndex == 0 ? R.mipmap.icon_biao : R.mipmap.icon_gao);
        activity.btnVideoClarityLabel.setText(activity.clarityIndex == 0 ? "标清" : "高清");
        // Without user info the choice still applies to this screen but is not saved, because the
        // preference key needs the username.
        if (activity.userInfo != null) {
            UiUtils.putIntPref("currentClarityIndex" + activity.userInfo.getUsername(), activity.clarityIndex);
        }
    }
}
