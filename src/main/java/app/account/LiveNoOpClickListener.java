/*
 * Click listener whose onClick does nothing, so clicks on its view have no effect.
 */
package app.account;

import android.view.View;

public class LiveNoOpClickListener implements View.OnClickListener {
    public LiveNoOpClickListener(LivePlayerDetailListener listener) {}

    @Override
    public void onClick(View v) {

    }
}
