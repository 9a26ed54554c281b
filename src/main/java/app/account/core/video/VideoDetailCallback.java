/*
 * Fills the video detail screen from the server response, builds the player and binds the
 * controls. It then runs exactly one of three branches: a buffering ad with a countdown, a
 * recharge float with a countdown, or an immediate playOrShowAd. Taps on banners and ads open
 * their URL through open.
 */
package app.account.core.video;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.dortenex.ijago.ChargeActivity;
import com.dortenex.ijago.bean.VideoDetailInfoBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.dortenex.ijago.video.VideoDetailActivity;
import com.lzy.okgo.model.Response;

import app.account.core.popup.CoinPayCallback;
import app.account.core.util.TimeFormat;
import app.util.UiUtils;

/**
 * 视频详情：标题、标签、推荐和热门列表、播放器；有缓冲广告先显示广告，有充值浮窗先倒计时，
 * 之后 playOrShowAd
 */
public class VideoDetailCallback extends JsonCallback<BaseResponse<VideoDetailInfoBean>> {
    public final VideoDetailActivity activity;

    public VideoDetailCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<BaseResponse<VideoDetailInfoBean>> response) {
        VideoDetailActivity a = activity;
        VideoDetailInfoBean detail = response.body().data;
        VideoDetailInfoBean.VideoInfo info = detail.getVideo_info();
        // The detail is stored and flagged as loaded first, because later steps and callbacks such
        // as CollectCallback and CoinPayCallback read it from the activity.
        a.videoDetail = detail;
        a.isDetailLoaded = true;
        a.videoDetailTitleLabel.setText(info.getTitle());
        a.videoUpdateTime.setText(info.getUpdate_time());
        a.videoPlayTimes.setText(UiUtils.formatCount((long) info.getPlay_times()) + "次播放");
        // The tag, recommend and hot lists are cleared and refilled in place.
        a.tags.clear();
        a.tags.addAll(detail.getTags());
        a.tagAdapter.notifyDataSetChanged();
        a.recommendVideos.clear();
        a.recommendVideos.addAll(detail.getList());
        a.hotVideos.clear();
        a.hotVideos.addAll(detail.getHot_list());
        // Sets the collect state for this video from the server's is_collect.
        a.updateCollectState(info.getId(), info.getIs_collect());
        // The URL and title stored here are also read later by the download button.
        a.videoUrl = info.getUrl();
        a.coverUrl = info.getThumb();
        a.videoTitle = info.getTitle();
        a.buildVideoPlayer().build(a.detailPlayer);
        VideoDetailActivity.bindControlButtons(a);
        // Each detail load creates a new CoinPayCallback, which replaces the previous one together
        // with its dialogs.
        a.coinPayCallback = new CoinPayCallback(a);
        a.btnVideoFeedBack.setOnClickListener(v -> showCommentDialog());
        // Only the first banner is shown and opened on tap. A null or empty banner list leaves the
        // banner layout as it was.
        if (detail.getBanner_list() != null && !detail.getBanner_list().isEmpty()) {
            a.bannerList.clear();
            a.bannerList.addAll(detail.getBanner_list());
            a.bannerLayout.setVisibility(View.VISIBLE);
            Glide.with(a).load(a.bannerList.get(0).getImg()).into(a.bannerAdVideoDetail);
            a.bannerAdVideoDetail.setOnClickListener(v -> open(a.bannerList.get(0).getUrl()));
        }
        // The float loads only if skipFloatFlag is 0, the config enables it, and the user is below
        // the live level. Click mode is on when free live is open and vipFlag is not 2.
        if (a.skipFloatFlag == 0 && a.userConfig != null && a.userConfig.getShow_float_window() == 1
                && !UserDetailCallback.atLiveLevel(a)) {
            VideoDetailActivity.loadLiveInfo(a, a.userConfig.getFree_live_open() == 1 && UiUtils.getIntPref("vipFlag", 0) != 2,
                    a.userConfig.getFloat_window_type());
        }
        // The buffering ad takes priority over the recharge float; playOrShowAd runs here only
        // when neither is present.
        if (detail.getBuffering_ad() != null) {
            a.bufferingAd = detail.getBuffering_ad();
            a.bufferingAdSeconds = a.bufferingAd.getSeconds();
            a.bufferingAdLayout.setVisibility(View.VISIBLE);
            a.bufferingAdSecView.setText(a.bufferingAdSeconds + "s");
            if (!TextUtils.isEmpty(a.bufferingAd.getImg())) {
                Glide.with(a).load(a.bufferingAd.getImg()).into(a.bufferingAdImageView);
            }
            a.bufferingAdImageView.setOnClickListener(v -> open(a.bufferingAd.getUrl()));
            a.bufferingTask = a.new BufferingAdCountdownTask();
            // Countdown tasks are inner classes of the activity, posted on its handler, and their
            // first tick comes one second later.
            a.handler.postDelayed(a.bufferingTask, 1000);
        } else if (detail.getRecharge_float() != null) {
            a.rechargeCountdownSeconds = detail.getRecharge_float().getSeconds();
            a.rechargeFloatContentView.setText(detail.getRecharge_float().getContent());
            a.rechargeFloatCountDownView.setText(TimeFormat.formatCountdown(a.rechargeCountdownSeconds));
            a.rechargeFloatWindow.setVisibility(View.VISIBLE);
            // Closing only sets the remaining seconds to 0; the window is not hidden here.
            a.rechargeFloatCloseView.setOnClickListener(v -> a.rechargeCountdownSeconds = 0);
            a.rechargeFloatGoDetail.setOnClickListener(v -> ChargeActivity.launch(a));
            a.countdownTask = a.new RechargeCountdownTask();
            a.handler.postDelayed(a.countdownTask, 1000);
        } else {
            VideoDetailActivity.playOrShowAd(a);
        }
    }

    private void open(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** 写评论 */
    private void showCommentDialog() {
        EditText input = new EditText(activity);
        input.setHint("说点什么吧");
        new AlertDialog.Builder(activity).setTitle("评论").setView(input)
                .setPositiveButton("发送", (dialog, which) -> {
                    // The content is trimmed, so input of only whitespace counts as empty.
                    String content = input.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        UiUtils.showToast("请输入评论内容");
                    } else {
                        VideoDetailActivity.sendComment(activity, content);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
