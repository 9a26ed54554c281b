package app.home.callback;

import android.view.View;

import com.dortenex.ijago.bean.LiveInfoOutBean;
import com.dortenex.ijago.live.LiveTikTokActivity;
import com.dortenex.ijago.net.BaseResponse;
import com.lzy.okgo.model.Response;

import app.dialog.FloatPopup;

import java.util.List;

/**
 * Click on the float window after ad entries were filtered out. index points into nonAdList; the
 * live list opens at that streamer's row in the full list (ads included), which LiveTikTokActivity
 * shows. dz and the full list are read from the stored response at click time.
 */
public class AdLiveClickListener implements View.OnClickListener {
    public final LiveFloatAdCallback owner;
    public final int index;
    public final List nonAdList;
    public final Response response;

    public AdLiveClickListener(LiveFloatAdCallback owner, int index, List nonAdList, Response response) {
        this.owner = owner;
        this.index = index;
        this.nonAdList = nonAdList;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        if (owner.showFloat) {
            // An out-of-range index falls back to 0. Unlike LiveItemClickListener, this calls
            // startLiveAt, with the index before dz.
            if (index < nonAdList.size()) {
                LiveTikTokActivity.startLiveAt(owner.fragment.getActivity(), ((LiveInfoOutBean) ((BaseResponse) response.body()).data).getList().indexOf(nonAdList.get(index)), ((LiveInfoOutBean) ((BaseResponse) response.body()).data).getDz());
            } else {
                LiveTikTokActivity.startLiveAt(owner.fragment.getActivity(), 0, ((LiveInfoOutBean) ((BaseResponse) response.body()).data).getDz());
            }
        } else {
            // The popup is built on first use, kept on the fragment, and reused afterwards.
            if (owner.fragment.floatPopup != null) {

                owner.fragment.floatPopup.show();
            } else {
                owner.fragment.floatPopup = new FloatPopup(owner.fragment.getActivity());
                owner.fragment.floatPopup.build();
                owner.fragment.floatPopup.show();
            }
        }

    }
}
