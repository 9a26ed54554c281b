/*
 * Loads the mission page data, with a loading indicator shown for the request. It stores the
 * MissionListBean on the activity, replaces the share task list and refreshes the adapter. It then
 * builds a 400 by 400 QR code of the share URL with the launcher icon as its logo. The same bitmap
 * goes to the QR view and to the save button's listener, and the response goes to the copy-link
 * button's listener.
 */
package app.account;

import com.bumptech.glide.Glide;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dortenex.ijago.MissionListActivity;
import com.dortenex.ijago.R;
import com.dortenex.ijago.bean.MissionListBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.yzq.zxinglibrary.encode.CodeCreator;

public class MissionListCallback extends JsonCallback<BaseResponse<MissionListBean>> {

    public final MissionListActivity activity;

    public MissionListCallback(MissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(Request<BaseResponse<MissionListBean>, ? extends Request> request) {
        super.onStart(request);
        activity.showLoading();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoading();
    }

    @Override
    public void onSuccess(Response<BaseResponse<MissionListBean>> response) {
        activity.missionData = response.body().data;
        // Clearing before addAll keeps a reload, such as the one after a claim, from duplicating
        // tasks.
        activity.shareTaskList.clear();
        activity.shareTaskList.addAll(activity.missionData.getShareTast());
        activity.adapter.notifyDataSetChanged();

        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
        Bitmap bitmap = CodeCreator.createQRCode(response.body().data.getShare_url(), 400, 400, logo);
        Glide.with(activity).load(bitmap).into(activity.missionListQrCode);
        // The click listeners are replaced on every successful load, so they always hold the
        // latest bitmap and share URL.
        activity.missionListSaveQrCode.setOnClickListener(new SaveQrCodeClickListener(this, bitmap));
        activity.missionListCopyLink.setOnClickListener(new CopyShareUrlClickListener(this, response));

    }
}
