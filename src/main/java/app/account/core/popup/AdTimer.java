/*
 * Counts stop-ad displays so that showAd shows the video's stop ad and sets isStopAdShown only
 * while the cap allows it.
 */
package app.account.core.popup;

import com.dortenex.ijago.video.VideoDetailActivity;

/**
 * 试看结束时的暂停广告：start 之后最多显示 maxAds 次
 */
public class AdTimer {
    public final VideoDetailActivity activity;
    public final int maxAds;
    public int shown;

    public AdTimer(VideoDetailActivity activity, int maxAds) {
        this.activity = activity;
        this.maxAds = maxAds;
    }

    public void start() {
        shown = 0;
    }

    public void showAd() {
        // Example: with maxAds 2, two displays happen and a third call does nothing until start
        // resets shown. Calls skipped because data is missing do not count toward the cap.
        if (shown < maxAds && activity.videoDetail != null && activity.videoDetail.getStop_ad() != null) {
            shown++;
            activity.detailPlayer.showStopAd(activity.videoDetail.getStop_ad().getThumb(), activity.videoDetail.getStop_ad().getUrl());
            activity.isStopAdShown = true;
        }
    }
}
