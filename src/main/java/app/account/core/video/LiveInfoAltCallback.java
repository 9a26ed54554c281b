/*
 * Chooses the live-float anchor the same way as LiveInfoCallback, but only among items whose is_ad
 * is not 1.
 */
package app.account.core.video;

import com.dortenex.ijago.bean.LiveInfoOutBean;
import com.dortenex.ijago.video.VideoDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 与 LiveInfoCallback 相同，但不选广告
 */
public class LiveInfoAltCallback extends LiveInfoCallback {

    public LiveInfoAltCallback(VideoDetailActivity activity, boolean isClickMode) {
        super(activity, isClickMode);
    }

    @Override
    protected List<LiveInfoOutBean.ListBean> candidates(List<LiveInfoOutBean.ListBean> list) {
        // Builds a new list, which leaves the full response list intact for the parent's index
        // lookup. Example: [ad A, B, C] gives [B, C].
        List<LiveInfoOutBean.ListBean> nonAd = new ArrayList<>();
        for (LiveInfoOutBean.ListBean item : list) {
            if (item.getIs_ad() != 1) {
                nonAd.add(item);
            }
        }
        return nonAd;
    }
}
