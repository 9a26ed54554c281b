/*
 * Saves a share image carrying the user's QR code to the photo album. The first click with user
 * details loaded builds the image: it inflates the share layout, inserts a 400×400 QR code of the
 * user's short link with the launcher icon as logo, lays the layout out by hand and captures it.
 * The resulting bitmap is cached in the activity's qrBitmap, so later clicks save the cached image
 * without rebuilding it.
 */
package app.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ImageUtils;
import com.dortenex.ijago.MissionDetailActivity;
import com.dortenex.ijago.R;
import com.yzq.zxinglibrary.encode.CodeCreator;

import app.util.UiUtils;

public class SaveSharePictureClickListener implements View.OnClickListener {
    public final MissionShareCallback callback;

    public SaveSharePictureClickListener(MissionShareCallback callback) { this.callback = callback; }

    @Override
    public void onClick(View view) {
        MissionDetailActivity activity = callback.activity;
        String message = "已将图片保存至相册";
        if (activity.qrBitmap == null) {
            // Without user details there is no link to encode, so nothing is saved and the error
            // text replaces the success message.
            if (activity.userDetail == null) {
                message = "数据加载错误";
            } else {
                Bitmap logoBitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
                Bitmap qrCodeBitmap = CodeCreator.createQRCode(activity.userDetail.getUser_info().getShot_link(), 400, 400, logoBitmap);
                View share = activity.getLayoutInflater().inflate(R.layout.share_layout_mission_detail, null);

                LinearLayout share_layout = share.findViewById(R.id.layout_share_mission_detail);
                ((ImageView) share.findViewById(R.id.mission_qr_code)).setImageBitmap(qrCodeBitmap);

                // The view was inflated with no parent, so it has never been measured or laid out.
                // It is forced to the exact sizes from its layout params so that the capture has
                // real dimensions.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) share_layout.getLayoutParams();
                int height = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
                int width = View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY);
                UiUtils.measureAndLayout(share_layout, width, height);

                Bitmap bitmap = UiUtils.captureView(share_layout);
                activity.qrBitmap = bitmap;
                ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
            }
        } else {
            ImageUtils.save2Album(activity.qrBitmap, Bitmap.CompressFormat.JPEG);
        }
        UiUtils.showToast(message);
    }
}
