/*
 * Fills the video page's floating live window from the live-info response. Candidates come from
 * the overridable candidates hook. When the address or the candidates are missing, the float is
 * dismissed. Otherwise a random candidate's avatar is shown and the float's click action is set.
 */
package app.account.core.video;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dortenex.ijago.R;
import com.dortenex.ijago.bean.LiveInfoOutBean;
import com.dortenex.ijago.live.LiveTikTokActivity;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.dortenex.ijago.video.VideoDetailActivity;
import com.lzy.okgo.model.Response;
import com.petterp.floatingx.listener.control.IFxControl;

import java.util.List;

/**
 * 视频页直播悬浮窗：随机一个主播的头像；点击时 isClickMode 打开直播列表（停在该主播在整个列表里的位置），
 * 否则显示免费直播弹窗
 */
public class LiveInfoCallback extends JsonCallback<BaseResponse<LiveInfoOutBean>> {
    public final VideoDetailActivity activity;
    public final boolean isClickMode;

    public LiveInfoCallback(VideoDetailActivity activity, boolean isClickMode) {
        this.activity = activity;
        this.isClickMode = isClickMode;
    }

    /** 可选的主播 */
    protected List<LiveInfoOutBean.ListBean> candidates(List<LiveInfoOutBean.ListBean> list) {
        return list;
    }

    @Override
    public void onSuccess(Response<BaseResponse<LiveInfoOutBean>> response) {
        String dz = response.body().data.getDz();
        // A null list skips the hook. Null or empty candidates lead to the same dismissal as an
        // empty dz.
        List<LiveInfoOutBean.ListBean> items = response.body().data.getList() == null ? null : candidates(response.body().data.getList());
        if (TextUtils.isEmpty(dz) || items == null || items.isEmpty()) {
            VideoDetailActivity.dismissFloat(activity);
            return;
        }
        // Math.random() is always below 1, so the index is uniform over 0..size-1; size 3 gives 0,
        // 1 or 2.
        int i = (int) (Math.random() * items.size());
        IFxControl window = activity.floatWindow;
        ImageView avatar = window.getView().findViewById(R.id.float_avatar);
        // With no image URL, the avatar keeps whatever it showed before.
        if (!TextUtils.isEmpty(items.get(i).getImg())) {
            Glide.with(activity).load(items.get(i).getImg()).placeholder(R.mipmap.temp_view_holder).into(avatar);
        }
        window.getView().findViewById(R.id.float_parent_view).setOnClickListener(v -> {
            if (isClickMode) {
                // The index is looked up in the full list, not in the candidates. Example: with
                // [ad A, B, C] filtered to [B, C] and C chosen, the live screen opens at 2.
                LiveTikTokActivity.startLive(activity, dz, response.body().data.getList().indexOf(items.get(i)));
            } else {
                activity.liveFloatHelper.show();
            }
        });
    }
}
