/*
 * Stores the video page's user details when they arrive. Once the user is known to meet the live
 * level, the live float is dismissed. VideoDetailCallback also uses atLiveLevel to skip loading
 * the float.
 */
package app.account.core.video;

import com.dortenex.ijago.bean.UserDetailInfoBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.dortenex.ijago.video.VideoDetailActivity;
import com.lzy.okgo.model.Response;

/**
 * 视频页的用户详情：会员到期时间和金币余额；等级够看直播时收起直播悬浮窗
 */
public class UserDetailCallback extends JsonCallback<BaseResponse<UserDetailInfoBean>> {
    public final VideoDetailActivity activity;

    public UserDetailCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<BaseResponse<UserDetailInfoBean>> response) {
        activity.userDetail = response.body().data;
        if (atLiveLevel(activity)) {
            VideoDetailActivity.dismissFloat(activity);
        }
    }

    /** 已知用户等级够看直播：不给直播悬浮窗 */
    public static boolean atLiveLevel(VideoDetailActivity a) {
        // Missing details, config or level give false. The live level is a string parsed with
        // Integer.parseInt, which throws NumberFormatException when the string is not numeric.
        // Example: level 3 against "3" gives true.
        return a.userDetail != null && a.userConfig != null && a.userConfig.getUser_level() != null
                && a.userDetail.getUser_info().getLevel() >= Integer.parseInt(a.userConfig.getUser_level().getLive());
    }
}
