/*
 * Opens ChargeActivity from the search screen with the extra "type" set to 8; SearchTimesCallback
 * attaches it to the upgrade button of the search-limit dialog.
 */
package app.home.callback;

import android.content.Intent;
import android.view.View;

import com.dortenex.ijago.ChargeActivity;
import com.dortenex.ijago.home.SearchDetailActivity;

public class ChargeClickListener implements View.OnClickListener {
    public final SearchDetailActivity activity;

    public ChargeClickListener(SearchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChargeActivity.class);
        intent.putExtra("type", 8);
        activity.startActivity(intent);

    }
}
