/*
 * Click handler for the float window set up by LiveFloatCallback. When showFloat is true it opens
 * LiveTikTokActivity with dz and the chosen index, falling back to 0 if the index is outside the
 * list. Otherwise it shows the fragment's float popup, creating and building it on the first click
 * and reusing it afterwards.
 */
package app.home.callback;

import android.view.View;

import com.dortenex.ijago.live.LiveTikTokActivity;

import app.dialog.FloatPopup;

import java.util.List;

public class LiveItemClickListener implements View.OnClickListener {
    public final LiveFloatCallback owner;
    public final int index;
    public final List items;
    public final String dz;

    public LiveItemClickListener(LiveFloatCallback owner, int index, List items, String dz) {
        this.owner = owner;
        this.index = index;
        this.items = items;
        this.dz = dz;
    }

    @Override
    public void onClick(View v) {

        if (owner.showFloat) {
            // items is the list the index was drawn from, so this check matters only if that list
            // shrinks later.
            if (index < items.size()) {
                LiveTikTokActivity.startLive(owner.fragment.getActivity(), dz, index);
            } else {
                LiveTikTokActivity.startLive(owner.fragment.getActivity(), dz, 0);
            }
        } else {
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
