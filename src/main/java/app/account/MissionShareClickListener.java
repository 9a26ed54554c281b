/*
 * Click handler for one share task in the mission list. When the task's share count has reached
 * its required count and its reward is not yet drawn, the task id is posted with doPostWithToken
 * to the draw-reward endpoint, and MissionClaimCallback handles the reply; in any other case the
 * click does nothing.
 */
package app.account;

import android.view.View;

import com.dortenex.ijago.MissionListActivity;
import com.dortenex.ijago.bean.MissionListBean;
import com.dortenex.ijago.net.HttpPost;
import com.dortenex.ijago.net.MapHelper;

import app.account.core.common.ApiEndpoints;

public class MissionShareClickListener implements View.OnClickListener {
    public final MissionListActivity.ShareTaskAdapter parent;
    public final MissionListBean.ShareTastBean shareTask;

    public MissionShareClickListener(MissionListActivity.ShareTaskAdapter parentAdapter, MissionListBean.ShareTastBean shareTask) {
        this.parent = parentAdapter;
        this.shareTask = shareTask;
    }

    @Override
    public void onClick(View v) {
        // Reaching the count exactly qualifies: 5 shares for 5 needed gives 0 and passes, while 4
        // for 5 gives -1 and does not.
        if (shareTask.getShare_num() - shareTask.getNeed_num() >= 0) {

            if (shareTask.getIs_draw() == 0) {
                // 领取奖励
                MissionListActivity activity = parent.activity;
                HttpPost.doPostWithToken(activity, ApiEndpoints.DRAW_TASK_REWARD, new MapHelper().params("tast_id", shareTask.getId() + "").build(), new MissionClaimCallback(activity));
            }
        }
    }
}
