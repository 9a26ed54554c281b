/*
 * Opens GetAccountByPhoneActivity from ForgetAccountActivity with the integer 1; the phone
 * listener opens the same screen with 0, and that integer is the only difference between them.
 */
package app.account;

import android.view.View;

import com.dortenex.ijago.ForgetAccountActivity;
import com.dortenex.ijago.GetAccountByPhoneActivity;

public class ForgetAccountAltClickListener implements View.OnClickListener {
    public final ForgetAccountActivity activity;

    public ForgetAccountAltClickListener(ForgetAccountActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) { GetAccountByPhoneActivity.start(activity, 1); }
}
