/*
 * For users whose vipFlag preference is 2, starts a download of the current video. Other users get
 * a prompt to open VIP, and the charge screen is opened.
 */
package app.account.core.video;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.dortenex.ijago.ChargeActivity;
import com.dortenex.ijago.video.VideoDetailActivity;

import app.util.UiUtils;

/**
 * 下载：VIP 交给系统下载，其他用户去开通VIP
 */
public class DownloadClickListener implements View.OnClickListener {
    public final VideoDetailActivity activity;

    public DownloadClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UiUtils.getIntPref("vipFlag", 0) == 2) {
            DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            // The system DownloadManager fetches videoUrl in the background under the title
            // videoTitle; the detail callback sets both values when the video loads.
            manager.enqueue(new DownloadManager.Request(Uri.parse(activity.videoUrl)).setTitle(activity.videoTitle));
            UiUtils.showToast("已加入下载列表");
        } else {
            UiUtils.showToast("开通VIP后可下载");
            ChargeActivity.launch(activity);
        }
    }
}
