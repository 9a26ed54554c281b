/*
 * Binds the views of VideoDetailActivity's layout to its fields and later clears them. The
 * constructor looks up each id under source and assigns it with a checked type, so the activity
 * gets all 35 fields or an exception. unbind nulls the same 35 fields and drops the target
 * reference, and it may run only once per binding.
 */
package com.dortenex.ijago.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dortenex.ijago.R;
import com.zhengsr.viewpagerlib.indicator.RectIndicator;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Points at the activity until unbind; null afterwards marks the binding as cleared.
   */
  public VideoDetailActivity target;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks one of the bound views.
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", TestVideoPlayer.class);
    // Each field's declared type in VideoDetailActivity must accept the class given here; for
    // example btnVideoDownloadNew needs to accept a LinearLayout.
    target.btnVideoDownloadNew = Utils.findRequiredViewAsType(source, R.id.btn_video_download_new, "field 'btnVideoDownloadNew'", LinearLayout.class);
    target.btnVideoFeedBack = Utils.findRequiredViewAsType(source, R.id.btn_video_feed_back, "field 'btnVideoFeedBack'", TextView.class);
    // The collection and share entries are each bound twice, as the LinearLayout/TextView pair and
    // as the "Old" TextView, so the layout must keep both forms.
    target.labelVideoCollection = Utils.findRequiredViewAsType(source, R.id.layout_video_collection, "field 'labelVideoCollection'", LinearLayout.class);
    target.labelVideoCollectionLabel = Utils.findRequiredViewAsType(source, R.id.layout_video_collection_label, "field 'labelVideoCollectionLabel'", TextView.class);
    target.layoutVideoCollectionOld = Utils.findRequiredViewAsType(source, R.id.layout_video_collection_old, "field 'layoutVideoCollectionOld'", TextView.class);
    target.layoutVideoShared = Utils.findRequiredViewAsType(source, R.id.layout_video_shared, "field 'layoutVideoShared'", LinearLayout.class);
    target.layoutVideoShareOld = Utils.findRequiredViewAsType(source, R.id.layout_video_shared_old, "field 'layoutVideoShareOld'", TextView.class);
    target.videoDetailTitleLabel = Utils.findRequiredViewAsType(source, R.id.video_detail_title_label, "field 'videoDetailTitleLabel'", TextView.class);
    // Three RecyclerViews are bound here. Their adapters and layout managers are left to the
    // activity.
    target.videoDetailTagRv = Utils.findRequiredViewAsType(source, R.id.video_detail_tag_rv, "field 'videoDetailTagRv'", RecyclerView.class);
    target.videoRecommendList = Utils.findRequiredViewAsType(source, R.id.video_recommend_list, "field 'videoRecommendList'", RecyclerView.class);
    target.videoHotList = Utils.findRequiredViewAsType(source, R.id.video_hot_list, "field 'videoHotList'", RecyclerView.class);
    // Clarity and speed each bind a TextView label and its LinearLayout container as separate
    // fields.
    target.btnVideoClarityLabel = Utils.findRequiredViewAsType(source, R.id.btn_video_clarity_label, "field 'btnVideoClarityLabel'", TextView.class);
    target.btnVideoClarity = Utils.findRequiredViewAsType(source, R.id.btn_video_clarity, "field 'btnVideoClarity'", LinearLayout.class);
    target.btnVideoSpeedLabel = Utils.findRequiredViewAsType(source, R.id.btn_video_speed_label, "field 'btnVideoSpeedLabel'", TextView.class);
    target.btnVideoSpeed = Utils.findRequiredViewAsType(source, R.id.btn_video_speed, "field 'btnVideoSpeed'", LinearLayout.class);
    // The banner area binds an ImageView, a RectIndicator, a BannerViewPager and their
    // ConstraintLayout parent; all four must be in the layout.
    target.bannerAdVideoDetail = Utils.findRequiredViewAsType(source, R.id.banner_ad_video_detail, "field 'bannerAdVideoDetail'", ImageView.class);
    target.scaleIndicator = Utils.findRequiredViewAsType(source, R.id.scale_indicator, "field 'scaleIndicator'", RectIndicator.class);
    target.videoAdBanner = Utils.findRequiredViewAsType(source, R.id.video_ad_banner, "field 'videoAdBanner'", BannerViewPager.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", ConstraintLayout.class);
    target.moreVideoRankHot = Utils.findRequiredViewAsType(source, R.id.more_video_rank_hot, "field 'moreVideoRankHot'", TextView.class);
    // Four views make up the buffering overlay: a text view, a skip container, an image and their
    // RelativeLayout.
    target.bufferingAdSecView = Utils.findRequiredViewAsType(source, R.id.buffering_ad_sec_view, "field 'bufferingAdSecView'", TextView.class);
    target.bufferingAdSkipLayout = Utils.findRequiredViewAsType(source, R.id.buffering_ad_skip_layout, "field 'bufferingAdSkipLayout'", LinearLayout.class);
    target.bufferingAdImageView = Utils.findRequiredViewAsType(source, R.id.buffering_ad_img_view, "field 'bufferingAdImageView'", ImageView.class);
    target.bufferingAdLayout = Utils.findRequiredViewAsType(source, R.id.buffering_ad_layout, "field 'bufferingAdLayout'", RelativeLayout.class);
    target.videoUpdateTime = Utils.findRequiredViewAsType(source, R.id.video_update_time, "field 'videoUpdateTime'", TextView.class);
    target.videoPlayTimes = Utils.findRequiredViewAsType(source, R.id.video_play_times, "field 'videoPlayTimes'", TextView.class);
    // Only the RelativeLayout container is bound for this entry, not its children.
    target.videoDetailLongItemGoCharge = Utils.findRequiredViewAsType(source, R.id.video_detail_long_item_go_charge, "field 'videoDetailLongItemGoCharge'", RelativeLayout.class);
    target.videoDetailChangeBtn = Utils.findRequiredViewAsType(source, R.id.video_detail_change_btn, "field 'videoDetailChangeBtn'", ImageView.class);
    // The recharge float binds two text views, its ConstraintLayout and two plain View fields, so
    // those last two can be any view class.
    target.rechargeFloatContentView = Utils.findRequiredViewAsType(source, R.id.recharge_float_content_view, "field 'rechargeFloatContentView'", TextView.class);
    target.rechargeFloatCountDownView = Utils.findRequiredViewAsType(source, R.id.recharge_float_count_down_view, "field 'rechargeFloatCountDownView'", TextView.class);
    target.rechargeFloatWindow = Utils.findRequiredViewAsType(source, R.id.recharge_float_window, "field 'rechargeFloatWindow'", ConstraintLayout.class);
    target.rechargeFloatCloseView = Utils.findRequiredViewAsType(source, R.id.recharge_float_close_view, "field 'rechargeFloatCloseView'", View.class);
    target.rechargeFloatGoDetail = Utils.findRequiredViewAsType(source, R.id.recharge_float_go_detail, "field 'rechargeFloatGoDetail'", View.class);
    target.videoTitleBack = Utils.findRequiredViewAsType(source, R.id.video_title_back, "field 'videoTitleBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the reference, so the fields can still be
    // nulled afterwards.
    VideoDetailActivity target = this.target;
    // A second call finds the reference already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, so any later code in the activity that touches
    // them gets null views. The layout is no longer held through the activity either.
    target.detailPlayer = null;
    target.btnVideoDownloadNew = null;
    target.btnVideoFeedBack = null;
    target.labelVideoCollection = null;
    target.labelVideoCollectionLabel = null;
    target.layoutVideoCollectionOld = null;
    target.layoutVideoShared = null;
    target.layoutVideoShareOld = null;
    target.videoDetailTitleLabel = null;
    target.videoDetailTagRv = null;
    target.videoRecommendList = null;
    target.videoHotList = null;
    target.btnVideoClarityLabel = null;
    target.btnVideoClarity = null;
    target.btnVideoSpeedLabel = null;
    target.btnVideoSpeed = null;
    target.bannerAdVideoDetail = null;
    target.scaleIndicator = null;
    target.videoAdBanner = null;
    target.bannerLayout = null;
    target.moreVideoRankHot = null;
    target.bufferingAdSecView = null;
    target.bufferingAdSkipLayout = null;
    target.bufferingAdImageView = null;
    target.bufferingAdLayout = null;
    target.videoUpdateTime = null;
    target.videoPlayTimes = null;
    target.videoDetailLongItemGoCharge = null;
    target.videoDetailChangeBtn = null;
    target.rechargeFloatContentView = null;
    target.rechargeFloatCountDownView = null;
    target.rechargeFloatWindow = null;
    target.rechargeFloatCloseView = null;
    target.rechargeFloatGoDetail = null;
    target.videoTitleBack = null;
  }
}
