/*
 * Shows one video's detail page: it plays the stream, lists tags, recommended and hot videos, and
 * handles collecting, clarity and speed buttons, scan login and a floating live window. onCreate
 * reads the config, the user info, the saved clarity and speed choices and the daily free-play
 * counts from preferences, then wires listeners and posts the detail request, whose response goes
 * to VideoDetailCallback. On each progress tick, onProgress applies the preview limits: past the
 * free seconds it counts down a stored quota, seeks, stops and shows a pay or ended overlay plus
 * an ad. Two countdown runnables share the handler and the isResumed flag and both end in
 * playOrShowAd. When the page closes it returns the video id and its collect status to the caller.
 */
package com.dortenex.ijago.video;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dortenex.ijago.ChargeActivity;
import com.dortenex.ijago.MissionListActivity;
import com.dortenex.ijago.R;
import com.dortenex.ijago.bean.BufferingAdBean;
import com.dortenex.ijago.bean.HomeDataBean;
import com.dortenex.ijago.bean.UserConfigBean;
import com.dortenex.ijago.bean.UserDetailInfoBean;
import com.dortenex.ijago.bean.UserInfoBean;
import com.dortenex.ijago.bean.VideoDetailInfoBean;
import com.dortenex.ijago.bean.VideoItemBean;
import com.dortenex.ijago.gesture.CheckLockActivity;
import com.dortenex.ijago.home.RecommendVideoListAdapter;
import com.dortenex.ijago.net.HttpPost;
import com.dortenex.ijago.net.MapHelper;
import com.dortenex.ijago.rank.RankListActivity;
import com.dortenex.ijago.widget.CusLoginDialog;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.petterp.floatingx.assist.FxBorderMargin;
import com.petterp.floatingx.assist.FxGravity;
import com.petterp.floatingx.assist.helper.BasisHelper;
import com.petterp.floatingx.assist.helper.ScopeHelper;
import com.petterp.floatingx.impl.control.FxScopeControl;
import com.petterp.floatingx.listener.control.IFxControl;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.zhengsr.viewpagerlib.indicator.RectIndicator;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

import app.account.core.common.ApiEndpoints;
import app.account.core.common.ScanLoginEvent;
import app.account.core.popup.AdTimer;
import app.account.core.popup.CoinPayCallback;
import app.dialog.FloatPopup;
import app.account.core.util.ResUtil;
import app.account.core.util.TimeFormat;
import app.account.core.video.CancelCollectByIdCallback;
import app.account.core.video.CancelCollectCallback;
import app.account.core.video.ChangeVideoCallback;
import app.account.core.video.ClarityClickListener;
import app.account.core.video.CollectByIdCallback;
import app.account.core.video.CollectCallback;
import app.account.core.video.DownloadClickListener;
import app.account.core.video.HotAdapterListener;
import app.account.core.video.HotItemClickListener;
import app.account.core.video.LiveInfoAltCallback;
import app.account.core.video.LiveInfoCallback;
import app.account.core.video.PermissionGrantCallback;
import app.account.core.video.RecommendAdapterListener;
import app.account.core.video.RecommendItemClickListener;
import app.account.core.video.ScanResultCallback;
import app.account.core.video.SendCommentCallback;
import app.account.core.video.SpeedClickListener;
import app.account.core.video.TagAdapter;
import app.account.core.video.TagItemListener;
import app.account.core.video.UserDetailCallback;
import app.account.core.video.VideoDetailCallback;
import app.util.UiUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionItem;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The detail base class drives orientation and full-screen switching around the player that
 * getGSYVideoPlayer returns. This activity also registers itself, through buildVideoPlayer, as the
 * listener for progress and player events.
 */
public class VideoDetailActivity extends GSYBaseActivityDetail
        implements GSYVideoProgressListener, VideoAllCallBack {
    /**
     * The embedded player. In full screen the library shows a separate full-window player, so code
     * that must act on what is visible checks isIfCurrentIsFullscreen and then goes through
     * getFullWindowPlayer.
     */
    @BindView(R.id.detail_player)
    public TestVideoPlayer detailPlayer;
    @BindView(R.id.btn_video_download_new)
    public LinearLayout btnVideoDownloadNew;
    @BindView(R.id.btn_video_feed_back)
    public TextView btnVideoFeedBack;
    /**
     * This new-style collect button and the old-style text button both toggle the same state, and
     * updateCollectState keeps their icons and texts in step.
     */
    @BindView(R.id.layout_video_collection)
    public LinearLayout labelVideoCollection;
    @BindView(R.id.layout_video_collection_label)
    public TextView labelVideoCollectionLabel;
    @BindView(R.id.layout_video_collection_old)
    public TextView layoutVideoCollectionOld;
    @BindView(R.id.layout_video_shared)
    public LinearLayout layoutVideoShared;
    @BindView(R.id.layout_video_shared_old)
    public TextView layoutVideoShareOld;
    @BindView(R.id.video_detail_title_label)
    public TextView videoDetailTitleLabel;
    @BindView(R.id.video_detail_tag_rv)
    public RecyclerView videoDetailTagRv;
    @BindView(R.id.video_recommend_list)
    public RecyclerView videoRecommendList;
    @BindView(R.id.video_hot_list)
    public RecyclerView videoHotList;
    @BindView(R.id.btn_video_clarity_label)
    public TextView btnVideoClarityLabel;
    @BindView(R.id.btn_video_clarity)
    public LinearLayout btnVideoClarity;
    @BindView(R.id.btn_video_speed_label)
    public TextView btnVideoSpeedLabel;
    @BindView(R.id.btn_video_speed)
    public LinearLayout btnVideoSpeed;
    @BindView(R.id.banner_ad_video_detail)
    public ImageView bannerAdVideoDetail;
    @BindView(R.id.scale_indicator)
    public RectIndicator scaleIndicator;
    @BindView(R.id.video_ad_banner)
    public BannerViewPager videoAdBanner;
    @BindView(R.id.banner_layout)
    public ConstraintLayout bannerLayout;
    @BindView(R.id.more_video_rank_hot)
    public TextView moreVideoRankHot;
    @BindView(R.id.buffering_ad_sec_view)
    public TextView bufferingAdSecView;
    @BindView(R.id.buffering_ad_skip_layout)
    public LinearLayout bufferingAdSkipLayout;
    @BindView(R.id.buffering_ad_img_view)
    public ImageView bufferingAdImageView;
    @BindView(R.id.buffering_ad_layout)
    public RelativeLayout bufferingAdLayout;
    @BindView(R.id.video_update_time)
    public TextView videoUpdateTime;
    @BindView(R.id.video_play_times)
    public TextView videoPlayTimes;
    @BindView(R.id.video_detail_long_item_go_charge)
    public RelativeLayout videoDetailLongItemGoCharge;
    @BindView(R.id.video_detail_change_btn)
    public ImageView videoDetailChangeBtn;
    @BindView(R.id.recharge_float_content_view)
    public TextView rechargeFloatContentView;
    @BindView(R.id.recharge_float_count_down_view)
    public TextView rechargeFloatCountDownView;
    @BindView(R.id.recharge_float_window)
    public ConstraintLayout rechargeFloatWindow;
    @BindView(R.id.recharge_float_close_view)
    public View rechargeFloatCloseView;
    @BindView(R.id.recharge_float_go_detail)
    public View rechargeFloatGoDetail;
    @BindView(R.id.video_title_back)
    public ImageView videoTitleBack;
    /**
     * Filled from the result for request code 345. The membership tests compare its package_time,
     * in epoch seconds, with the current time in seconds.
     */
    public UserDetailInfoBean userDetail;
    public KProgressHUD progressHud;
    /**
     * Stays null until the detail response arrives, which is why the click handlers here check it
     * first. The static request helpers and updateCollectState read it without a check.
     */
    public VideoDetailInfoBean videoDetail;
    public EasyRVAdapter<String> tagAdapter;
    public List<String> tags = new ArrayList<>();
    public RecommendVideoListAdapter recommendAdapter;
    public RecommendVideoListAdapter hotAdapter;
    public List<VideoItemBean> recommendVideos = new ArrayList<>();
    public List<VideoItemBean> hotVideos = new ArrayList<>();
    /**
     * These three fields are read when buildVideoPlayer runs, so they must be set before it is
     * called.
     */
    public String videoUrl = "";
    public String coverUrl = "";
    public String videoTitle = "";
    public CoinPayCallback coinPayCallback;
    public List<HomeDataBean.BannerListBean> bannerList = new ArrayList<>();
    public IFxControl floatWindow;
    public AdTimer adTimer;
    /**
     * Matched in onActivityResult to pick out the scan result.
     */
    public int scanRequestCode = 294;
    /**
     * Free preview length in seconds, 15 by default and replaced by the config's video_free_time.
     * onProgress compares the player position in milliseconds against this value times 1000.
     */
    public long freeVideoSeconds = 15L;
    /**
     * Set to -1 when the config allows 0 free plays; otherwise it holds today's remaining count as
     * loaded in onCreate. onProgress decrements only the stored "VideoFreeTimes" preference, not
     * this field, and playOrShowAd plays whenever the field is nonzero.
     */
    public int videoFreeTimes = 0;
    /**
     * Coin-video counterparts of the two fields above, using video_gold_free_time and the
     * "CoinVideoFreeTimes" preference.
     */
    public long coinFreeSeconds = 15L;
    public int coinFreeTimes = 0;
    public UserConfigBean userConfig;
    public UserInfoBean userInfo;
    /**
     * Per-user saved choices. A clarity of 0 shows standard definition and anything else shows
     * high definition. Speed 0 and 1 get their own labels, and any other value gets the third
     * label.
     */
    public int clarityIndex = 0;
    public int speedIndex = 0;
    public BasePopupView loginPopup;
    /**
     * Holds 0 when the page is opened by launch and 1 when it is opened by launchFloat.
     */
    public int skipFloatFlag = 0;
    /**
     * Created on the thread that builds the activity, which is the main thread, so the countdown
     * tasks it runs may touch views.
     */
    public Handler handler = new Handler();
    /**
     * Both countdown task classes set this to null when they finish, and onDestroy removes
     * whatever is still pending.
     */
    public Runnable countdownTask;
    public boolean isDetailLoaded = false;
    public Runnable bufferingTask;
    /**
     * Set in onPause when another app's activity is on top. onResume reads it once and then clears
     * it.
     */
    public boolean wasInBackground = false; // 是否曾在后台
    public static final int NO_FLAG = 0;
    public BufferingAdBean bufferingAd;
    /**
     * Seconds left on the buffering ad, starting at 3. BufferingAdCountdownTask takes one off per
     * second.
     */
    public int bufferingAdSeconds = 3;
    /**
     * Copied into the full-window player in onEnterFullscreen, so the full-screen player knows
     * whether the stop ad was already shown.
     */
    public boolean isStopAdShown = false;
    /**
     * While this is false, both countdown tasks re-post themselves every second without counting
     * down, which freezes the visible timer when the page is paused.
     */
    public boolean isResumed = false; // 标志位，记录Activity是否处于活跃状态
    public int rechargeCountdownSeconds = 0;
    public FloatPopup liveFloatHelper;
    public ConstraintLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first. setContentView has to run before ButterKnife.bind, and
        // every later line uses the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);
        // Subscribes doScanLogin to ScanLoginEvent. onDestroy unregisters it, and without that the
        // bus would keep a reference to a dead activity.
        EventBus.getDefault().register(this);
        UiUtils.setStatusBarColor(this, ResUtil.getColor(R.color.black));
        UiUtils.setLightStatusBarIcons(this, true);
        // The current player can be null before setup, so its options are set only when it exists.
        if (detailPlayer.getCurrentPlayer() != null) {
            detailPlayer.getCurrentPlayer().setAutoFullWithSize(true);
            detailPlayer.getCurrentPlayer().setLockLand(false);
        }
        // The player's own title and back button are hidden because the page has its own back
        // arrow, videoTitleBack.
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
        videoTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same result contract as onBackPressed: "id" and "status" come from the loaded
                // detail. Without a loaded detail, finish returns no data.
                if (null != videoDetail && null != videoDetail.getVideo_info()) {
                    Intent intent = new Intent();
                    intent.putExtra("id", videoDetail.getVideo_info().getId());
                    intent.putExtra("status", videoDetail.getVideo_info().getIs_collect());
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
        // Defaults to 0 when the extra is missing.
        skipFloatFlag = getIntent().getIntExtra("skipFloat", 0);
        // Started at once. onProgress and playOrShowAd later call showAd on it when a preview
        // limit runs out.
        adTimer = new AdTimer(this, 1);
        adTimer.start();
        // With no stored config, the 15-second defaults stay and both free-times fields stay 0, so
        // playOrShowAd then shows the ended overlay unless the vipFlag preference is 2.
        String userConfigJson = UiUtils.getStringPref("config", "");
        if (!TextUtils.isEmpty(userConfigJson)) {
            userConfig = new Gson().fromJson(userConfigJson, UserConfigBean.class);
            if (null != userConfig) {
                // Both config values must be numeric strings in seconds, because Long.parseLong
                // throws on anything else.
                freeVideoSeconds = Long.parseLong(userConfig.getVideo_free_time());
                coinFreeSeconds = Long.parseLong(userConfig.getVideo_gold_free_time());
                String userInfoJson = UiUtils.getStringPref("userInfo", "");
                if (!TextUtils.isEmpty(userInfoJson)) {
                    userInfo = new Gson().fromJson(userInfoJson, UserInfoBean.class);
                }
                if (userInfo != null) {
                    Integer.parseInt(userInfo.getMoney());
                    // Keys are built by appending the username, so each account keeps its own
                    // choice. For example, user "amy" reads "currentClarityIndexamy", and a
                    // missing key gives 0.
                    clarityIndex = UiUtils.getIntPref("currentClarityIndex" + userInfo.getUsername(), 0);
                    speedIndex = UiUtils.getIntPref("currentSpeedIndex" + userInfo.getUsername(), 0);
                    if (clarityIndex == 0) {
                        setTopIcon(btnVideoClarityLabel, R.mipmap.icon_biao);
                        btnVideoClarityLabel.setText("标清");
                    } else {
                        setTopIcon(btnVideoClarityLabel, R.mipmap.icon_gao);
                        btnVideoClarityLabel.setText("高清");
                    }

                    // Every branch sets the same icon and only the label changes.
                    if (speedIndex == 0) {
                        setTopIcon(btnVideoSpeedLabel, R.mipmap.icon_speed2);
                        btnVideoSpeedLabel.setText("高速1");
                    } else if (speedIndex == 1) {
                        setTopIcon(btnVideoSpeedLabel, R.mipmap.icon_speed2);
                        btnVideoSpeedLabel.setText("高速2");
                    } else {
                        setTopIcon(btnVideoSpeedLabel, R.mipmap.icon_speed2);
                        btnVideoSpeedLabel.setText("高速3");
                    }
                }
                // A config value of 0 becomes -1 here. onProgress then skips the decrement and
                // shows the free-playing overlay instead of the ended one, and playOrShowAd treats
                // -1 as allowed.
                if (userConfig.getApp_video_free_times() == 0) {
                    videoFreeTimes = -1;
                } else {
                    if (userInfo != null) {
                        // Daily reset. If the date stored for this user equals today, the
                        // remaining count comes from the "VideoFreeTimes" preference. Otherwise
                        // the count is reset to the config value and today is stored. Example:
                        // with a config of 3 and a new day, the field and the preference become 3.
                        // The count key has no username suffix, but the date key does.
                        String today = TimeFormat.formatDay(System.currentTimeMillis() / 1000L);
                        String lastDay = UiUtils.getStringPref("VideoFreeTimesDate" + userInfo.getUsername(), "");
                        if (today.equals(lastDay)) {
                            videoFreeTimes = UiUtils.getIntPref("VideoFreeTimes", userConfig.getApp_video_free_times());
                        } else {
                            videoFreeTimes = userConfig.getApp_video_free_times();
                            UiUtils.putIntPref("VideoFreeTimes", videoFreeTimes);
                            UiUtils.putStringPref("VideoFreeTimesDate" + userInfo.getUsername(), today);
                        }
                    }
                }
                // Same daily reset for coin videos, using the "CoinVideoFreeTimes" count and a
                // per-user "CoinVideoFreeTimesDate" key.
                if (userConfig.getVideo_gold_free_times() == 0) {
                    coinFreeTimes = -1;
                } else {
                    if (userInfo != null) {
                        userInfo = new Gson().fromJson(userInfoJson, UserInfoBean.class);
                        String today = TimeFormat.formatDay(System.currentTimeMillis() / 1000L);
                        String lastDay = UiUtils.getStringPref("CoinVideoFreeTimesDate" + userInfo.getUsername(), "");
                        if (today.equals(lastDay)) {
                            coinFreeTimes = UiUtils.getIntPref("CoinVideoFreeTimes", userConfig.getVideo_gold_free_times());
                        } else {
                            coinFreeTimes = userConfig.getVideo_gold_free_times();
                            UiUtils.putIntPref("CoinVideoFreeTimes", coinFreeTimes);
                            UiUtils.putStringPref("CoinVideoFreeTimesDate" + userInfo.getUsername(), today);
                        }
                    }
                }
            }
        }
        // Both grids use the same adapter class and card layout with two columns. Only the click
        // listeners differ.
        recommendAdapter = new RecommendVideoListAdapter(this, recommendVideos, new RecommendItemClickListener(this), R.layout.item_video_card_layout);
        videoRecommendList.setAdapter(recommendAdapter);
        videoRecommendList.setLayoutManager(new GridLayoutManager(this, 2));
        hotAdapter = new RecommendVideoListAdapter(this, hotVideos, new HotItemClickListener(this), R.layout.item_video_card_layout);
        // The adapter's itemClickListener is replaced after construction for both lists,
        // separately from the listener passed to the constructor.
        hotAdapter.itemClickListener = new HotAdapterListener(this);
        videoHotList.setAdapter(hotAdapter);
        videoHotList.setLayoutManager(new GridLayoutManager(this, 2));
        recommendAdapter.itemClickListener = new RecommendAdapterListener(this);
        // Tags scroll in a single horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        videoDetailTagRv.setLayoutManager(layoutManager);
        tagAdapter = new TagAdapter(this, this, tags, R.layout.item_video_detail_tag_layout);
        tagAdapter.itemClickListener = new TagItemListener(this);
        videoDetailTagRv.setAdapter(tagAdapter);
        // is_collect equal to 1 means the video is already collected, so a tap cancels it, and any
        // other value collects it. The button changes only when the request's callback reports
        // back.
        labelVideoCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoDetail != null) {
                    if (videoDetail.getVideo_info().getIs_collect() == 1) {
                        cancelCollect(VideoDetailActivity.this);
                    } else {
                        collect(VideoDetailActivity.this);
                    }
                }
            }
        });
        layoutVideoCollectionOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoDetail != null) {
                    if (videoDetail.getVideo_info().getIs_collect() == 1) {
                        cancelCollect(VideoDetailActivity.this);
                    } else {
                        collect(VideoDetailActivity.this);
                    }
                }
            }
        });
        // Both share buttons, new and old style, open the mission list rather than a share sheet.
        layoutVideoShared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MissionListActivity.launch(VideoDetailActivity.this);
            }
        });
        layoutVideoShareOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MissionListActivity.launch(VideoDetailActivity.this);
            }
        });
        videoDetailLongItemGoCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChargeActivity.launch(VideoDetailActivity.this);
            }
        });
        // Tapping the skip area of the buffering ad opens the charge page rather than skipping the
        // ad.
        bufferingAdSkipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChargeActivity.launch(VideoDetailActivity.this);
            }
        });
        // A missing "videoId" extra sends "0". The int is sent as its decimal string, for example
        // "1234".
        HttpPost.doPostWithToken(this,
                ApiEndpoints.VIDEO_DETAIL,
                new MapHelper().params("video_id", "" + getIntent().getIntExtra("videoId", 0)).build(),
                new VideoDetailCallback(this));
        // Sends the current video's id to CHANGE_VIDEO. Before the detail has loaded it only shows
        // a "data error" toast.
        videoDetailChangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoDetail == null) {
                    UiUtils.showToast("数据错误");
                    return;
                }
                HttpPost.doPostWithToken(VideoDetailActivity.this,
                        ApiEndpoints.CHANGE_VIDEO,
                        new MapHelper().params("video_id", "" + videoDetail.getVideo_info().getId()).build(),
                        new ChangeVideoCallback(VideoDetailActivity.this));
            }
        });
        moreVideoRankHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the rank list with argument 0.
                RankListActivity.launch(VideoDetailActivity.this, 0);
            }
        });
    }

    /**
     * Requires a loaded videoDetail with video_info, because the id is read without a check.
     * CancelCollectCallback receives the response.
     */
    public static void cancelCollect(VideoDetailActivity activity) {
        HttpPost.doPostWithToken(activity, ApiEndpoints.CANCEL_COLLECT,
                new MapHelper()
                        .params("video_id", "" + activity.videoDetail.getVideo_info().getId())
                        .param("type", "1")
                        .build(),
                new CancelCollectCallback(activity));
    }

    /**
     * Same request shape as cancelCollect, sent to COLLECT, with type "1" and the current video's
     * id.
     */
    public static void collect(VideoDetailActivity activity) {
        HttpPost.doPostWithToken(activity, ApiEndpoints.COLLECT,
                new MapHelper()
                        .params("video_id", "" + activity.videoDetail.getVideo_info().getId())
                        .param("type", "1")
                        .build(),
                new CollectCallback(activity));
    }

    /**
     * Posts the comment text for the current video. SendCommentCallback handles the reply.
     */
    public static void sendComment(VideoDetailActivity activity, String content) {
        HttpPost.doPostWithToken(activity, ApiEndpoints.SEND_COMMENT,
                new MapHelper()
                        .params("video_id", "" + activity.videoDetail.getVideo_info().getId())
                        .param("content", content)
                        .build(),
                new SendCommentCallback(activity));
    }

    /**
     * Each call resets the labels to the high-definition icon and the plain high-speed label
     * whatever clarityIndex and speedIndex hold. It then installs new listeners for the clarity,
     * speed and download buttons.
     */
    public static void bindControlButtons(VideoDetailActivity activity) {
        activity.setTopIcon(activity.btnVideoClarityLabel, R.mipmap.icon_gao);
        activity.btnVideoClarityLabel.setText("高清");
        activity.setTopIcon(activity.btnVideoSpeedLabel, R.mipmap.icon_speed2);
        activity.btnVideoSpeedLabel.setText("高速");
        activity.btnVideoClarity.setOnClickListener(null);
        activity.btnVideoSpeed.setOnClickListener(null);
        activity.btnVideoDownloadNew.setOnClickListener(null);
        activity.btnVideoClarity.setOnClickListener(new ClarityClickListener(activity));
        activity.btnVideoSpeed.setOnClickListener(new SpeedClickListener(activity));
        activity.btnVideoDownloadNew.setOnClickListener(new DownloadClickListener(activity));
    }

    /**
     * The base class uses this player for rotation and full-screen handling.
     */
    @Override
    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return detailPlayer;
    }

    /**
     * For any video id, such as an item in the hot or recommend lists. The id and isCollect are
     * passed on to the callback.
     */
    public static void cancelCollectById(VideoDetailActivity activity, int id, int isCollect) {
        HttpPost.doPostWithToken(activity, ApiEndpoints.CANCEL_COLLECT,
                new MapHelper().params("video_id", "" + id)
                        .param("type", "1")
                        .build(),
                new CancelCollectByIdCallback(activity, id, isCollect));
    }

    /**
     * Collect counterpart of cancelCollectById, sent to COLLECT with the same parameters.
     */
    public static void collectById(VideoDetailActivity activity, int id, int isCollect) {
        HttpPost.doPostWithToken(activity, ApiEndpoints.COLLECT,
                new MapHelper().params("video_id", "" + id)
                        .param("type", "1")
                        .build(),
                new CollectByIdCallback(activity, id, isCollect));
    }

    /**
     * Lets the base class rotate the player automatically with the device.
     */
    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    /**
     * Reads coverUrl, videoUrl and videoTitle at call time. setOverrideExtension("m3u8") makes the
     * player treat the URL as HLS whatever its suffix. Registering this activity as both the
     * all-callback and the progress listener is what makes onProgress and onEnterFullscreen fire.
     * Glide's frame option is in microseconds, so 3000000 picks the frame at 3 s.
     */
    public GSYVideoOptionBuilder buildVideoPlayer() {
        ImageView imageView = new ImageView(this);
        String cover = coverUrl;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 取视频第3秒的画面作为封面
        Glide.with(getApplicationContext()).setDefaultRequestOptions(new RequestOptions().frame(3000000L).centerCrop()).load(cover).into(imageView);
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(videoUrl)
                .setShowPauseCover(false)
                .setCacheWithPlay(false)
                .setVideoTitle(videoTitle)
                .setIsTouchWiget(true)
                .setOverrideExtension("m3u8")
                .setVideoAllCallBack(this)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setGSYVideoProgressListener(this)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1.0F);
    }

    /**
     * Deliberately empty, so the base class's click-to-full-screen hook does nothing here.
     */
    @Override
    public void clickForFullScreen() {
    }

    /**
     * The base class reads this, separately from the setAutoFullWithSize(true) applied to the
     * current player in onCreate.
     */
    @Override
    public boolean isAutoFullWithSize() {
        return false;
    }

    @Override
    public void showFull() {
        super.showFull();
    }

    /**
     * Safe to call before showProgress has ever run, because it does nothing while the HUD is
     * null.
     */
    public void dismissProgress() {
        if (progressHud != null) {
            progressHud.dismiss();
        }
    }

    /**
     * Marks every matching item in both lists and refreshes both adapters. If the id is the
     * current video, it also switches both collect buttons and writes the flag back into
     * videoDetail, so the next tap does the opposite. Example: collecting video 42, which is
     * playing and also in the hot list, updates both. videoDetail must be non-null here.
     */
    public void updateCollectState(int id, int isCollect) {
        if (hotVideos != null) {
            for (int i = 0; i < hotVideos.size(); i++) {
                if (id == hotVideos.get(i).getId()) {
                    hotVideos.get(i).setIs_collect(isCollect);
                }
            }
            hotAdapter.notifyDataSetChanged();
        }
        if (recommendVideos != null) {
            for (int i = 0; i < recommendVideos.size(); i++) {
                if (id == recommendVideos.get(i).getId()) {
                    recommendVideos.get(i).setIs_collect(isCollect);
                }
            }
            recommendAdapter.notifyDataSetChanged();
        }
        if (id == videoDetail.getVideo_info().getId()) {
            if (isCollect == 1) {
                // The old button takes its icon on the left, while the new label takes its icon on
                // top through setTopIcon. Both show the cancel text while the video is collected.
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_collection_clicked);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                layoutVideoCollectionOld.setCompoundDrawables(drawable, null, null, null);
                layoutVideoCollectionOld.setText("取消");
                setTopIcon(labelVideoCollectionLabel, R.mipmap.icon_video_newmark1);
                labelVideoCollectionLabel.setText("取消");
                videoDetail.getVideo_info().setIs_collect(1);
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_video_collection);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                layoutVideoCollectionOld.setCompoundDrawables(drawable, null, null, null);
                layoutVideoCollectionOld.setText("收藏");
                setTopIcon(labelVideoCollectionLabel, R.mipmap.icon_video_newmark);
                labelVideoCollectionLabel.setText("收藏");
                videoDetail.getVideo_info().setIs_collect(0);
            }
        }
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable already has bounds, so the bounds are
     * set to its intrinsic minimum size first.
     */
    public final void setTopIcon(TextView textView, @DrawableRes int iconId) {
        Drawable drawable = getResources().getDrawable(iconId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * The HUD is built once, so the label is fixed by the first call and later calls reuse it. It
     * can be cancelled with back.
     */
    public void showProgress(String label) {
        if (progressHud == null) {
            progressHud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(label)
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f);
        }
        progressHud.show();

    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. The dialog cannot be dismissed by
     * touching outside it. Its confirm button asks for camera permission, and
     * PermissionGrantCallback handles the outcome.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doScanLogin(ScanLoginEvent loginEvent) {
        (new XPopup.Builder(this))
                .dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(new CusLoginDialog(this,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VideoDetailActivity activity = VideoDetailActivity.this;
                                ArrayList<PermissionItem> permissionItems = new ArrayList<>();
                                permissionItems.add(new PermissionItem("android.permission.CAMERA", "相机权限", R.drawable.permission_ic_camera));
                                //创建一个权限请求
                                HiPermission request = new HiPermission(activity);
                                request.mTitle = "权限申请";
                                request.mAnimStyleId = R.style.PermissionAnimFade;
                                request.mMsg = "扫描二维码需要使用您的相机权限";
                                request.mCheckPermissions = permissionItems;
                                request.checkMutiPermission(new PermissionGrantCallback(activity));
                            }
                        }))
                .show();
    }

    /**
     * Request 345 returns the user detail as a Serializable extra. The scan request returns
     * "codedContent", which is shown as a toast and then posted to SCAN_LOGIN without a token,
     * with type "android".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 345) {
            if (resultCode == RESULT_OK && data != null) {
                userDetail = (UserDetailInfoBean) data.getSerializableExtra("userInfo");
            }
        } else if (requestCode == scanRequestCode) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String codedContent = data.getStringExtra("codedContent");
                    UiUtils.showToast(codedContent);
                    HttpPost.doPostWithoutToken(this,
                            ApiEndpoints.SCAN_LOGIN,
                            new MapHelper().params("type", "android").param("scan", codedContent).build(),
                            new ScanResultCallback(this, codedContent));
                }
            }
        }
    }

    /**
     * Runs on every progress tick. There are three cases: a coin video (price above 0) for a
     * member, who must buy it; a coin video for a non-member; and a free video. In each case, once
     * the position passes the preview limit, the code lowers the stored quota, seeks, stops, shows
     * an overlay and, in the non-coin cases, shows an ad.
     */
    @Override
    public void onProgress(long progress, long secProgress, long current, long duration) {
        long currentSeconds = current / 1000L;
        // A price above 0 marks a coin video. videoDetail must have video_info once it is loaded.
        if (videoDetail != null && videoDetail.getVideo_info().getPrice() > 0) {
            // 会员有效期内：金币视频需单独购买
            if (userDetail != null && userDetail.getUser_info().getPackage_time() - System.currentTimeMillis() / 1000L > 0L) {
                if (videoDetail.getVideo_info().getIs_buy() == 0) {
                    // No action while within the coin preview. With the default 15 s, that lasts
                    // up to 15000 ms.
                    if (current <= coinFreeSeconds * 1000) {
                    } else {
                        // The stored count falls by one per pass and stops at 0. If no config is
                        // loaded the default is 0, so 0 is written back.
                        if (coinFreeTimes == -1) {
                        } else {
                            int times = UiUtils.getIntPref("CoinVideoFreeTimes", userConfig == null ? 0 : userConfig.getVideo_gold_free_times());
                            if (times > 0) {
                                times = times - 1;
                            }
                            UiUtils.putIntPref("CoinVideoFreeTimes", times);
                        }
                        // The full-screen player is a separate object, so it is the one that seeks
                        // back to the preview limit and stops. If it is missing, the method simply
                        // returns.
                        if (detailPlayer.isIfCurrentIsFullscreen()) {
                            if (null == detailPlayer.getFullWindowPlayer()) {
                                return;
                            }
                            detailPlayer.getFullWindowPlayer().seekTo(coinFreeSeconds * 1000);
                            detailPlayer.getFullWindowPlayer().getGSYVideoManager().stop();
                            if (detailPlayer.getFullWindowPlayer() instanceof TestVideoPlayer) {
                                // With -1, or with free coin plays still stored, the player's own
                                // coin-pay overlay is used. When none are left, the same overlay
                                // is filled in by hand with the price text, and the other hints
                                // are hidden. Example: a price of 30 puts 30 into the unlock
                                // message.
                                if (coinFreeTimes == -1) {
                                    ((TestVideoPlayer) detailPlayer.getFullWindowPlayer()).showCoinPay(videoDetail.getVideo_info().getPrice(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (null != coinPayCallback) {
                                                coinPayCallback.show(userDetail.getUser_info().getMoney());
                                                coinPayCallback.dismiss();
                                            }
                                        }
                                    });
                                } else {
                                    if (UiUtils.getIntPref("CoinVideoFreeTimes", userConfig == null ? 0 : userConfig.getVideo_gold_free_times()) > 0) {
                                        ((TestVideoPlayer) detailPlayer.getFullWindowPlayer()).showCoinPay(videoDetail.getVideo_info().getPrice(), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (null != coinPayCallback) {
                                                    coinPayCallback.show(userDetail.getUser_info().getMoney());
                                                    coinPayCallback.dismiss();
                                                }
                                            }
                                        });
                                    } else {
                                        TestVideoPlayer testVideoPlayer = (TestVideoPlayer) detailPlayer.getFullWindowPlayer();
                                        int price = videoDetail.getVideo_info().getPrice();
                                        View.OnClickListener payListener = new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (null != coinPayCallback) {
                                                    coinPayCallback.show(userDetail.getUser_info().getMoney());
                                                    coinPayCallback.dismiss();
                                                }
                                            }
                                        };
                                        testVideoPlayer.coinLayout.setVisibility(View.VISIBLE);
                                        testVideoPlayer.coinHintView.setText("独家金币视频\n仅需"
                                                + price
                                                + "金币解锁无限高清高速观看");
                                        testVideoPlayer.freeHint.setVisibility(View.GONE);
                                        testVideoPlayer.priceHint.setVisibility(View.INVISIBLE);
                                        testVideoPlayer.vipHint.setVisibility(View.GONE);
                                        testVideoPlayer.payButton.setOnClickListener(payListener);
                                        testVideoPlayer.detailHint.setVisibility(View.INVISIBLE);
                                        testVideoPlayer.extraHint.setVisibility(View.GONE);
                                        testVideoPlayer.tipView.setVisibility(View.GONE);
                                    }
                                }
                                // After the overlay, coinPayCallback is shown with the user's coin
                                // balance and then dismissed. userDetail is non-null in this
                                // branch because the membership test needed it.
                                if (null != coinPayCallback) {
                                    coinPayCallback.show(userDetail.getUser_info().getMoney());
                                    coinPayCallback.dismiss();
                                }
                            }
                        } else {
                            // The windowed path stops through the video manager. Outside the -1
                            // case it shows the free-playing or ended overlay rather than the
                            // coin-pay view.
                            if (null == detailPlayer.getGSYVideoManager()) {
                                return;
                            }
                            detailPlayer.getGSYVideoManager().seekTo(coinFreeSeconds * 1000);
                            detailPlayer.getGSYVideoManager().stop();
                            if (coinFreeTimes == -1) {
                                detailPlayer.showCoinPay(videoDetail.getVideo_info().getPrice(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (null != coinPayCallback) {
                                            coinPayCallback.show(userDetail.getUser_info().getMoney());
                                            coinPayCallback.dismiss();
                                        }
                                    }
                                });
                            } else {
                                if (UiUtils.getIntPref("CoinVideoFreeTimes", userConfig == null ? 0 : userConfig.getVideo_gold_free_times()) > 0) {
                                    detailPlayer.showFreePlaying();
                                } else {
                                    detailPlayer.showFreeEnded();
                                }
                            }
                            if (null != coinPayCallback) {
                                coinPayCallback.show(userDetail.getUser_info().getMoney());
                                coinPayCallback.dismiss();
                            }
                        }
                    }
                }
            } else {
                // For a non-member on a coin video, only the free preview applies. Past it, the
                // stored free count drops by one, playback returns to 0 rather than to the limit,
                // and an overlay and an ad follow.
                if (userDetail != null && userDetail.getUser_info().getPackage_time() - System.currentTimeMillis() / 1000L > 0L) {

                } else if (current > freeVideoSeconds * 1000) {
                    if (videoFreeTimes == -1) {

                    } else {
                        int times = UiUtils.getIntPref("VideoFreeTimes", userConfig == null ? 0 : userConfig.getApp_video_free_times());
                        if (times > 0) {
                            times = times - 1;
                        }
                        UiUtils.putIntPref("VideoFreeTimes", times);
                    }
                    if (detailPlayer.isIfCurrentIsFullscreen()) {
                        if (null == detailPlayer.getFullWindowPlayer()) {
                            return;
                        }
                        // Seeking to 0 here, unlike the free-video branch below, restarts the coin
                        // video from the beginning.
                        detailPlayer.getFullWindowPlayer().seekTo(0);
                        detailPlayer.getFullWindowPlayer().getGSYVideoManager().stop();
                        if (detailPlayer.getFullWindowPlayer() instanceof TestVideoPlayer) {
                            if (videoFreeTimes == -1) {
                                ((TestVideoPlayer) detailPlayer.getFullWindowPlayer()).showFreePlaying();
                            } else {
                                if (UiUtils.getIntPref("VideoFreeTimes", userConfig == null ? 0 : userConfig.getApp_video_free_times()) > 0) {
                                    ((TestVideoPlayer) detailPlayer.getFullWindowPlayer()).showFreePlaying();
                                } else {
                                    ((TestVideoPlayer) detailPlayer.getFullWindowPlayer()).showFreeEnded();
                                }
                            }
                            // With no ad timer the method returns after the overlay, so no ad
                            // appears.
                            if (null == adTimer) {
                                return;
                            }
                            adTimer.showAd();
                        }
                    } else {
                        if (null == detailPlayer.getGSYVideoManager()) {
                            return;
                        }
                        detailPlayer.getGSYVideoManager().seekTo(0);
                        detailPlayer.getGSYVideoManager().stop();
                        if (videoFreeTimes == -1) {
                            detailPlayer.showFreePlaying();
                        } else {
                            if (UiUtils.getIntPref("VideoFreeTimes", userConfig == null ? 0 : userConfig.getApp_video_free_times()) > 0) {
                                detailPlayer.showFreePlaying();
                            } else {
                                detailPlayer.showFreeEnded();
                            }
                        }
                        if (null == adTimer) {
                            return;
                        }
                        adTimer.showAd();
                    }
                }
            }
        } else {
            // For a free video, members play without limits. Others are stopped at
            // freeVideoSeconds; with the default of 15 that means a seek to 15000 ms. The stored
            // count drops by one unless videoFreeTimes is -1.
            if (userDetail != null && userDetail.getUser_info().getPackage_time() - System.currentTimeMillis() / 1000L > 0L) {
            } else if (current > freeVideoSeconds * 1000) {
                if (videoFreeTimes == -1) {
                } else {
                    int times = UiUtils.getIntPref("VideoFreeTimes", userConfig == null ? 0 : userConfig.getApp_video_free_times());
                    if (times > 0) {
                        times = times - 1;
                    }
                    UiUtils.putIntPref("VideoFreeTimes", times);
                }
                if (detailPlayer.isIfCurrentIsFullscreen()) {
                    if (null == detailPlayer.getFullWindowPlayer()) {
                        return;
                    }
                    // The position is held at the preview end so that resuming later continues
                    // from the limit.
                    detailPlayer.getFullWindowPlayer().seekTo(freeVideoSeconds * 1000);
                    detailPlayer.getFullWindowPlayer().getGSYVideoManager().stop();
                    if (detailPlayer.getFullWindowPlayer() instanceof TestVideoPlayer) {
                        if (videoFreeTimes == -1) {
                            ((TestVideoPlayer) detailPlayer.getFullWindowPlayer()).showFreePlaying();
                        } else {
                            if (UiUtils.getIntPref("VideoFreeTimes", userConfig == null ? 0 : userConfig.getApp_video_free_times()) > 0) {
                                ((TestVideoPlayer) detailPlayer.getFullWindowPlayer()).showFreePlaying();
                            } else {
                                ((TestVideoPlayer) detailPlayer.getFullWindowPlayer()).showFreeEnded();
                            }
                        }
                        if (null == adTimer) {
                            return;
                        }
                        adTimer.showAd();
                    }
                } else {
                    if (null == detailPlayer.getGSYVideoManager()) {
                        return;
                    }
                    detailPlayer.getGSYVideoManager().seekTo(freeVideoSeconds * 1000);
                    detailPlayer.getGSYVideoManager().stop();
                    if (videoFreeTimes == -1) {
                        detailPlayer.showFreePlaying();
                    } else {
                        if (UiUtils.getIntPref("VideoFreeTimes", userConfig == null ? 0 : userConfig.getApp_video_free_times()) > 0) {
                            detailPlayer.showFreePlaying();
                        } else {
                            detailPlayer.showFreeEnded();
                        }
                    }
                    if (null == adTimer) {
                        return;
                    }
                    adTimer.showAd();
                }
            }
        }
    }

    /**
     * Runs after the library creates the full-window player. It copies the stop-ad flag into that
     * player and, when the detail carries a stop ad, hands over its image and link. videoDetail
     * must already be loaded by then.
     */
    @Override
    public void onEnterFullscreen(String msg, Object... object) {
        if (detailPlayer.getFullWindowPlayer() == null) {
        } else {
            if (detailPlayer.getFullWindowPlayer() instanceof TestVideoPlayer) {
                ((TestVideoPlayer) detailPlayer.getFullWindowPlayer()).stopAdShown = isStopAdShown;
                if (videoDetail.getStop_ad() != null) {
                    ((TestVideoPlayer) detailPlayer.getFullWindowPlayer()).showStopAd(videoDetail.getStop_ad().getThumb(), videoDetail.getStop_ad().getUrl());
                }
            }
        }
    }

    @Override
    public void onPlayError(String msg, Object... object) {
        Log.i("videoErrorLog", "" + object);
    }

    /**
     * backFromWindowFull returns true when it has closed the full-screen window, and then the page
     * stays open. Otherwise the page closes with the same id and status result as the title back
     * arrow.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (detailPlayer.getCurrentPlayer().isIfCurrentIsFullscreen()) {
            if (GSYVideoManager.backFromWindowFull(this)) {
                return;
            }
        }
        if (null != videoDetail) {
            if (null != videoDetail.getVideo_info()) {
                Intent intent = new Intent();
                intent.putExtra("id", videoDetail.getVideo_info().getId());
                intent.putExtra("status", videoDetail.getVideo_info().getIs_collect());
                setResult(RESULT_OK, intent);
            }
        }
        finish();
    }

    /**
     * launch and launchFloat both use request code 2457, so the caller's onActivityResult sees the
     * same code either way. They differ only in the "skipFloat" extra.
     */
    public static void launch(Activity activity, int videoId) {
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("skipFloat", 0);
        activity.startActivityForResult(intent, 2457);
    }

    public static void launchFloat(Activity activity, int videoId) {
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("skipFloat", 1);
        activity.startActivityForResult(intent, 2457);
    }

    /**
     * Ticks once per second through the shared handler. Example with 3 seconds: the runs show 2, 1
     * and 0, and the next run hides the recharge window and calls playOrShowAd, so about four
     * ticks pass after the first post.
     */
    public class RechargeCountdownTask implements Runnable {
        @Override
        public void run() {
            if (!isResumed) {
                // 如果Activity不在活跃状态，暂时停止更新，延迟重新安排任务
                handler.postDelayed(this, 1000);
                return;
            }
            if (rechargeCountdownSeconds > 0) {
                rechargeCountdownSeconds -= 1;
                rechargeFloatCountDownView.setText(TimeFormat.formatCountdown(rechargeCountdownSeconds));
                handler.postDelayed(this, 1000);
            } else {
                rechargeCountdownSeconds = 0;
                handler.removeCallbacks(this);
                // Clearing the shared reference means onDestroy has nothing left to remove for
                // this task.
                countdownTask = null;
                rechargeFloatWindow.setVisibility(View.GONE);
                playOrShowAd(VideoDetailActivity.this);
            }
        }
    }

    /**
     * Plays when the "vipFlag" preference is 2 or when videoFreeTimes is nonzero, and -1 counts as
     * nonzero. Otherwise it shows the ended overlay and then an ad if a timer exists. Example:
     * vipFlag 1 with videoFreeTimes 0 gives the ended overlay plus an ad.
     */
    public static void playOrShowAd(VideoDetailActivity activity) {
        if (UiUtils.getIntPref("vipFlag", 0) == 2 || activity.videoFreeTimes != 0) {
            activity.detailPlayer.startPlayLogic();
        } else {
            activity.detailPlayer.showFreeEnded();
            if (null == activity.adTimer) {
                return;
            }
            activity.adTimer.showAd();
        }
    }

    /**
     * Same pattern as the recharge countdown, driven by bufferingAdSeconds. It shows values such
     * as "2s" and, at 0, hides the buffering ad layout before calling playOrShowAd.
     */
    public class BufferingAdCountdownTask implements Runnable {
        @Override
        public void run() {
            Log.i("isAliveLog", ">>>> " + isResumed);
            if (!isResumed) {
                // 如果Activity不在活跃状态，暂时停止更新，延迟重新安排任务
                handler.postDelayed(this, 1000);
                return;
            }
            if (bufferingAdSeconds > 0) {
                bufferingAdSeconds -= 1;
                bufferingAdSecView.setText("" + bufferingAdSeconds + "s");
                handler.postDelayed(this, 1000);
            } else {
                bufferingAdSeconds = 0;
                handler.removeCallbacks(this);
                // This task clears countdownTask, the same field the recharge countdown clears.
                countdownTask = null;
                bufferingAdLayout.setVisibility(View.GONE);
                playOrShowAd(VideoDetailActivity.this);
            }
        }
    }

    /**
     * Only hides the window. The control object is kept, so loadLiveInfo reuses it.
     */
    public static void dismissFloat(VideoDetailActivity activity) {
        if (null != activity.floatWindow) {
            activity.floatWindow.hide();
        }
    }

    /**
     * The first call builds a FloatingX control scoped to this page: anchored right or bottom,
     * snapping to edges, and kept 120 dp, converted to pixels, above the bottom. The FloatPopup is
     * also shown on this first call only. Every call then shows the float and requests live info:
     * liveType 1 uses LIVE_INFO_1, and any other value uses LIVE_INFO_2, with isClickMode passed
     * to the callback.
     */
    public static void loadLiveInfo(VideoDetailActivity activity, boolean isClickMode, int liveType) {
        IFxControl floatControl = activity.floatWindow;
        if (null == floatControl) {
            // 首次使用时创建依附于当前页面的直播悬浮窗
            BasisHelper.Builder builder = new ScopeHelper.Builder();
            FrameLayout contentLayout = null;
            builder.layoutId = R.layout.layout_float_window_live;
            builder.gravity = FxGravity.RIGHT_OR_BOTTOM;
            float bottomMargin = ResUtil.dpToPx(120.0F);
            builder.enableEdgeAdsorption = true;
            FxBorderMargin margin = builder.borderMargin;
            margin.t = 0.0F;
            margin.b = bottomMargin;
            margin.l = 0.0F;
            margin.r = 0.0F;
            ScopeHelper config = (ScopeHelper) builder.build();
            FxScopeControl floatingX = new FxScopeControl<>(config);
            // Any exception while finding the content frame leaves contentLayout null, and the
            // container is then left unset.
            try {
                contentLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            } catch (Exception e) {
            }
            if (contentLayout != null) {
                // A WeakReference keeps the control from holding the page's content view alive
                // after the activity is gone.
                floatingX.containerGroup = new WeakReference<>(contentLayout);
            }
            activity.floatWindow = floatingX;
            FloatPopup floatHelper = new FloatPopup(activity);
            floatHelper.show();
            activity.liveFloatHelper = floatHelper;
            floatControl = activity.floatWindow;
        }
        floatControl.show();
        if (liveType == 1) {
            HttpPost.doPostWithToken(activity, ApiEndpoints.LIVE_INFO_1,
                    new LiveInfoCallback(activity, isClickMode));
        } else {
            HttpPost.doPostWithToken(activity, ApiEndpoints.LIVE_INFO_2,
                    new LiveInfoAltCallback(activity, isClickMode));
        }
    }

    /**
     * Clearing isResumed freezes both countdowns. The page counts as in the background when the
     * top task's activity belongs to another package. In that case the content is made invisible,
     * and onResume shows it again 700 ms after return.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        boolean isBackground = !tasks.isEmpty() && !tasks.get(0).topActivity.getPackageName().equals(getPackageName());
        if (isBackground) {
            wasInBackground = true;
            Log.i("systemLog", "应用被挂载至后台");
            getWindow().getDecorView().findViewById(android.R.id.content).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Each resume refreshes the user detail from USER_DETAIL and resets the library's global
        // render show type to its default, 0.
        super.onResume();
        // 在此处理回到前台的逻辑
        isResumed = true;
        HttpPost.doPostWithToken(this, ApiEndpoints.USER_DETAIL, new UserDetailCallback(this));
        GSYVideoType.setShowType(0);
        // Only a return from another app restores the hidden content and, when a "lockPassword"
        // preference is set, opens CheckLockActivity on top. Returning from this app's own pages
        // skips both steps.
        if (wasInBackground) {
            Log.e("aa", "从后台回到前台");
            // 延时显示内容视图
            Handler delayHandler = new Handler();
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getWindow().getDecorView().findViewById(android.R.id.content).setVisibility(View.VISIBLE);
                }
            }, 700);
            // 设置了解锁密码时进入校验页面
            if (!TextUtils.isEmpty(UiUtils.getStringPref("lockPassword", ""))) {
                Intent intent = new Intent(this, CheckLockActivity.class);
                startActivity(intent);
            }
        }
        // Cleared on every resume, so the lock check runs at most once per trip to the background.
        wasInBackground = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清除Handler消息
        handler.removeCallbacks(countdownTask);
        if (null != bufferingTask) {
            handler.removeCallbacks(bufferingTask);
        }
        countdownTask = null;
        if (progressHud != null) {
            progressHud.dismiss();
        }
        EventBus.getDefault().unregister(this);
        // Only a hint to the runtime; the collector may ignore it.
        Runtime.getRuntime().gc();
    }

    /**
     * Pauses only a player that is actually playing. The null checks cover a player whose current
     * player or manager does not exist yet.
     */
    @Override
    public void onStop() {
        super.onStop();
        // 当Activity即将进入后台时，自动暂停视频
        if (detailPlayer != null && detailPlayer.getCurrentPlayer() != null) {
            if (detailPlayer.getCurrentPlayer().getGSYVideoManager() != null) {
                if (detailPlayer.getCurrentPlayer().getGSYVideoManager().isPlaying()) {
                    detailPlayer.getCurrentPlayer().getGSYVideoManager().pause();
                }
            }
        }
    }
}
