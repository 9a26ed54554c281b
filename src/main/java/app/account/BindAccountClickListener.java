/*
 * Click handler for the bind-account form: it reads the account and password fields, stops with a
 * toast if either is empty, and otherwise sends both with doPostWithToken to the bind-account
 * endpoint, leaving the reply to BindAccountCallback.
 */
package app.account;

import app.common.json.helper.TextBuilder;
import android.text.TextUtils;
import android.view.View;

import app.util.UiUtils;

import com.dortenex.ijago.BindAccountActivity;
import com.dortenex.ijago.net.HttpPost;

import app.account.core.common.ApiEndpoints;

public class BindAccountClickListener implements View.OnClickListener {
    public final BindAccountActivity activity;

    public BindAccountClickListener(BindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String account = activity.editBindAccount.getText().toString();
        String password = activity.editBindPassword.getText().toString();
        // The account is checked first, so with both fields empty only its prompt appears; text
        // made only of spaces does not count as empty and is sent.
        if (TextUtils.isEmpty(account)) {
            UiUtils.showToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            UiUtils.showToast("请输入密码");
            return;
        }
        HttpPost.doPostWithToken(activity, ApiEndpoints.BIND_ACCOUNT, TextBuilder.mapOf("account", account, "password", password), new BindAccountCallback(activity));
    }
    
}
