/*
 * Starts ResetPasswordForAccount from ForgetAccountActivity on click, using a plain Intent with no
 * extras; ResetPasswordClickListener does the same but opens ResetPasswordActivity instead.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import com.dortenex.ijago.ForgetAccountActivity;
import com.dortenex.ijago.ResetPasswordForAccount;

public class ResetPasswordForAccountClickListener implements View.OnClickListener  {
    public final ForgetAccountActivity activity;

    public ResetPasswordForAccountClickListener(ForgetAccountActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ResetPasswordForAccount.class));
    }
}
