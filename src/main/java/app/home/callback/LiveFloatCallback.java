/*
 * Handles the live-list response for the home float window without ad filtering. It picks a random
 * entry from the full list, loads its image into the float avatar, and sets LiveItemClickListener
 * on the float's parent view with that index, the list and the dz string. The listener reads
 * showFloat and fragment through this callback.
 */
package app.home.callback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.text.TextUtils;

import com.dortenex.ijago.R;
import com.dortenex.ijago.bean.LiveInfoOutBean;
import com.dortenex.ijago.home.HomeFragment;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.cbman.roundimageview.RoundImageView;
import com.lzy.okgo.model.Response;

import java.util.List;

public class LiveFloatCallback extends JsonCallback<BaseResponse<LiveInfoOutBean>> {
    public final HomeFragment fragment;
    public final boolean showFloat;

    public LiveFloatCallback(HomeFragment fragment, boolean showFloat) {
        this.fragment = fragment;
        this.showFloat = showFloat;

    }

    @Override
    public void onSuccess(Response<BaseResponse<LiveInfoOutBean>> response) {

        List items = response.body().data.getList();
        String value = response.body().data.getDz();
        // Without a dz value or any items, the float window is hidden and no click listener
        // is set.
        if (TextUtils.isEmpty(value) || items == null || items.size() == 0) {
            fragment.floatWindow.hide();
        } else {
            // Math.random() is below 1, so i ranges from 0 to size-1; for example, with 4 items a
            // draw of 0.99 gives index 3.
            int i = (int) (Math.random() * items.size());
            RoundImageView imageView = fragment.floatWindow.getView()
                    .findViewById(R.id.float_avatar);
            Glide.with(fragment.getActivity()).load(((LiveInfoOutBean.ListBean) items.get(i)).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.temp_view_holder).into(imageView);
            // The parent view is looked up on each response and kept on the fragment before the
            // new listener replaces any earlier one.
            fragment.floatParentView = fragment.floatWindow
                    .getView().findViewById(R.id.float_parent_view);
            fragment.floatParentView
                    .setOnClickListener(new LiveItemClickListener(this, i, items, value));

        }
    }

    @Override
    public void onFinish() {
        super.onFinish();

    }

}
