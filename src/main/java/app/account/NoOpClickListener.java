/*
 * Click handler with an empty body; it accepts the ChargePayListActivity argument but does not
 * keep it.
 */
package app.account;

import android.view.View;

import com.dortenex.ijago.ChargePayListActivity;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(ChargePayListActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
