/*
 * On each click, saves the QR code bitmap it was built with to the photo album as a JPEG and shows
 * a toast; the callback argument is not kept.
 */
package app.account;

import android.graphics.Bitmap;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;

import app.util.UiUtils;

public class SaveQrCodeClickListener implements View.OnClickListener {

    public final Bitmap bitmap;

    public SaveQrCodeClickListener(MissionListCallback callback, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
        UiUtils.showToast("已将图片保存至相册");
    }
}
