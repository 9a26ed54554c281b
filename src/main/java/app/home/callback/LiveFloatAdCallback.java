/*
 * Handles the live-list response for the home float window when ad entries must be skipped. It
 * keeps entries whose is_ad is not 1, picks one at random, loads its image into the float avatar,
 * and sets AdLiveClickListener on the float's parent view. The listener reaches showFloat and
 * fragment through this callback and also holds the chosen position, the filtered list and the
 * whole response. If every entry is an ad, the window is hidden.
 */
package app.home.callback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.dortenex.ijago.R;
import com.dortenex.ijago.bean.LiveInfoOutBean;
import com.dortenex.ijago.home.HomeFragment;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.cbman.roundimageview.RoundImageView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class LiveFloatAdCallback extends JsonCallback<BaseResponse<LiveInfoOutBean>> {
    public final HomeFragment fragment;
    /**
     * Read when the float is clicked: true opens the live room, and false shows the float popup
     * instead.
     */
    public final boolean showFloat;

    public LiveFloatAdCallback(HomeFragment fragment, boolean showFloat) {
        this.fragment = fragment;
        this.showFloat = showFloat;

    }

    @Override
    public void onSuccess(Response<BaseResponse<LiveInfoOutBean>> response) {
        List list = response.body().data.getList();
        // An empty or null list hides the float window and sets no click listener.
        if (list == null || list.size() == 0) {
            fragment.floatWindow.hide();
        } else {
            List nonAdList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (((LiveInfoOutBean.ListBean) list.get(i)).getIs_ad() != 1) {
                    nonAdList.add(list.get(i));
                }
            }
            if (nonAdList.size() == 0) {
                fragment.floatWindow.hide();
                return;
            }
            // position indexes nonAdList. For example, 3 non-ad items give a position of 0..2; the
            // click listener maps it back to the streamer's row in the full list.
            int position = (int) (Math.random() * nonAdList.size());
            RoundImageView imageView = fragment.floatWindow.getView().findViewById(R.id.float_avatar);
            // Glide caches both the original and the transformed image on disk and shows the
            // placeholder until the load finishes.
            Glide.with(fragment.getActivity()).load(((LiveInfoOutBean.ListBean) nonAdList.get(position)).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.temp_view_holder).into(imageView);
            // The parent view is stored on the fragment, replacing any earlier reference, before
            // the listener is set on it.
            fragment.floatParentView = fragment.floatWindow.getView().findViewById(R.id.float_parent_view);
            fragment.floatParentView.setOnClickListener(new AdLiveClickListener(this, position, nonAdList, response));
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();

    }

}
