/*
 * On click, copies the user's short share link from a kept user-detail response to the clipboard,
 * using the owning MissionShareCallback's activity as the context.
 */
package app.account;

import android.view.View;

import com.dortenex.ijago.bean.UserDetailInfoBean;
import com.dortenex.ijago.net.BaseResponse;
import com.lzy.okgo.model.Response;

import app.util.UiUtils;

public class CopyLinkClickListener implements View.OnClickListener {
    public final MissionShareCallback owner;
    public final Response response;

    public CopyLinkClickListener(MissionShareCallback owner, Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        // The raw Response is cast back to BaseResponse<UserDetailInfoBean>, the type
        // MissionShareCallback passed in.
        UiUtils.copyToClipboard(owner.activity, ((BaseResponse<UserDetailInfoBean>) response.body()).data.getUser_info().getShot_link());
    }
}
