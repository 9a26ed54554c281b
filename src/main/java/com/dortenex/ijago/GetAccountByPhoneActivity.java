/*
 * One login screen for two modes chosen by the type extra, where 0 is phone login and any other
 * value is account login. onCreate sets the title and hint for the mode, and login validates the
 * inputs before posting. Phone mode posts mobile and password to MOBILE_LOGIN with
 * LoginByPhoneCallback, and account mode posts account and account_pwd to accountLoginUrl with
 * GetAccountByPhoneCallback. The forget button opens ForgetAccountActivity.
 */
package com.dortenex.ijago;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dortenex.ijago.base.BaseActivity;
import com.dortenex.ijago.net.HttpPost;

import app.account.GetAccountByPhoneCallback;
import app.account.LoginByPhoneCallback;
import app.account.core.common.ApiEndpoints;
import app.common.json.helper.TextBuilder;
import app.util.UiUtils;

/**
 * 登录页：type 0 手机号登录，type 1 账号登录
 */
public class GetAccountByPhoneActivity extends BaseActivity {
    /**
     * Read once in onCreate, and a missing extra gives 0, which is phone mode.
     */
    public int type;
    public EditText editAccount;
    public EditText editPassword;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, GetAccountByPhoneActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_account_by_phone);
        type = getIntent().getIntExtra("type", 0);
        editAccount = findViewById(R.id.edit_account);
        editPassword = findViewById(R.id.edit_password);
        ((TextView) findViewById(R.id.login_title)).setText(type == 0 ? "手机号登录" : "账号登录");
        editAccount.setHint(type == 0 ? "请输入手机号" : "请输入账号");
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
        findViewById(R.id.btn_forget).setOnClickListener(v -> startActivity(new Intent(this, ForgetAccountActivity.class)));
    }

    public void login() {
        // Both values are trimmed, so input of only spaces counts as empty and leading or trailing
        // spaces in a password are dropped.
        String account = editAccount.getText().toString().trim();
        String password = editPassword.getText().toString().trim();
        // Checks run in order and only the first problem is toasted, so an empty account is
        // reported before an empty password.
        if (TextUtils.isEmpty(account)) {
            UiUtils.showToast(type == 0 ? "请输入手机号" : "请输入账号");
        } else if (TextUtils.isEmpty(password)) {
            UiUtils.showToast("请输入密码");
        } else if (type == 0) {
            // Both modes pass the account and password to their callback together with the
            // response.
            HttpPost.doPostWithToken(this, ApiEndpoints.MOBILE_LOGIN, TextBuilder.mapOf("mobile", account, "password", password),
                    new LoginByPhoneCallback(this, account, password));
        } else {
            HttpPost.doPostWithToken(this, ApiEndpoints.accountLoginUrl, TextBuilder.mapOf("account", account, "account_pwd", password),
                    new GetAccountByPhoneCallback(this, account, password));
        }
    }
}
