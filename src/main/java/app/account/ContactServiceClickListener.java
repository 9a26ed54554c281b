/*
 * Opens a mail composer addressed to the email stored under the "email" preference. When that
 * preference is unset, the URI is just "mailto:" with no recipient.
 */
package app.account;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dortenex.ijago.ChargePayListActivity;

import app.util.UiUtils;

/**
 * “联系客服”：给登录时下发的客服邮箱写邮件
 */
public class ContactServiceClickListener implements View.OnClickListener {
    public final ChargePayListActivity activity;

    public ContactServiceClickListener(ChargePayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + UiUtils.getStringPref("email", ""))));
    }
}
