/*
 * Fetches the user's details for a mission's share screen and prepares what sharing needs. On
 * success the details are stored on the activity. The user's short link becomes a 400×400 QR code
 * with the launcher icon as its logo, shown in the activity's QR view, and an unseen share layout
 * holding the same code is drawn into a bitmap kept on the activity. The save-picture and
 * copy-link buttons get their click listeners here, from this reply, and the loading indicator
 * covers the request.
 */
package app.account;

import com.bumptech.glide.Glide;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dortenex.ijago.MissionDetailActivity;
import com.dortenex.ijago.R;
import com.dortenex.ijago.bean.UserDetailInfoBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.yzq.zxinglibrary.encode.CodeCreator;

import app.util.UiUtils;

public class MissionShareCallback extends JsonCallback<BaseResponse<UserDetailInfoBean>> {
    public final MissionDetailActivity activity;

    public MissionShareCallback(MissionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(Request<BaseResponse<UserDetailInfoBean>, ? extends Request> request) {
        super.onStart(request);
        activity.showLoading();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoading();
    }

    @Override
    public void onSuccess(Response<BaseResponse<UserDetailInfoBean>> response) {

        activity.userDetail = response.body().data;
        // 生成二维码
        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
        Bitmap finalQrCode = CodeCreator.createQRCode(response.body().data.getUser_info().getShot_link(), 400, 400, logo);

        // 显示
        Glide.with(activity).load(finalQrCode).into(activity.missionQrCode);
        // 加载布局文件
        View shareView = activity.getLayoutInflater().inflate(R.layout.share_layout_mission_detail, null);
        // shareView was inflated with no parent, so it is never shown on screen; this layout
        // inside it exists only to be drawn into a bitmap.
        LinearLayout layoutShareMissionDetail = shareView.findViewById(R.id.layout_share_mission_detail);
        // 查找qrcode view
        ImageView missionQrCode = shareView.findViewById(R.id.mission_qr_code);
        missionQrCode.setImageBitmap(finalQrCode);

        // 截图    要执行显示截图目标,首先应该 绘制一次
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutShareMissionDetail.getLayoutParams();
        // The layout was never attached and has no size yet. These exact specs come from its own
        // layout params, and measureAndLayout sizes it so that captureView has pixels to copy.
        int w = View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
        UiUtils.measureAndLayout(layoutShareMissionDetail, w, h);
        activity.qrBitmap = UiUtils.captureView(layoutShareMissionDetail);

        // 保存到相册
        activity.missionDetailSavePicBtn.setOnClickListener(new SaveSharePictureClickListener(this));
        // 复制链接
        activity.missionDetailCopyLinkBtn.setOnClickListener(new CopyLinkClickListener(this, response));
    }
}
