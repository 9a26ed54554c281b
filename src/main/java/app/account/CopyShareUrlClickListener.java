/*
 * On click, copies the share URL held in a mission list response to the clipboard, using the
 * callback's activity as the context.
 */
package app.account;

import android.view.View;

import com.dortenex.ijago.bean.MissionListBean;
import com.dortenex.ijago.net.BaseResponse;
import com.lzy.okgo.model.Response;

import app.util.UiUtils;

public class CopyShareUrlClickListener implements View.OnClickListener {

    public final MissionListCallback callback;
    public final Response response;

    public CopyShareUrlClickListener(MissionListCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        // The raw Response is cast through BaseResponse to MissionListBean, so its body must carry
        // a MissionListBean, as the one passed by MissionListCallback does.
        UiUtils.copyToClipboard(callback.activity, ((MissionListBean)((BaseResponse)response.body()).data).getShare_url());
    }
}
