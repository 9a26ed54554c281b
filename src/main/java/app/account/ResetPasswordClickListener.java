/*
 * Starts ResetPasswordActivity from ForgetAccountActivity on click, using a plain Intent with no
 * extras; this listener does not finish the forget-account screen.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import com.dortenex.ijago.ForgetAccountActivity;
import com.dortenex.ijago.ResetPasswordActivity;

public class ResetPasswordClickListener implements View.OnClickListener {

    public final ForgetAccountActivity activity;

    public ResetPasswordClickListener(ForgetAccountActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ResetPasswordActivity.class));
    }
}
