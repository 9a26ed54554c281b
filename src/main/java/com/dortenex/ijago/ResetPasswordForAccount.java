/*
 * Two-step recovery by security question: the query button posts the trimmed account to the
 * mibao-query endpoint, and the submit button posts the account field, the answer and a new
 * password to the mibao-reset endpoint. Each button has its own listener class holding the
 * activity, and each callback receives the listener instead of the activity, reaching the views
 * through the listener's public activity field. Both listeners stop with a toast and send nothing
 * when a required field is empty after trimming.
 */
package com.dortenex.ijago;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dortenex.ijago.base.BaseActivity;
import com.dortenex.ijago.net.HttpPost;
import com.dortenex.ijago.net.MapHelper;

import java.util.Map;

import app.account.ResetMibaoCallback;
import app.account.ResetPasswordCallback;
import app.account.core.common.ApiEndpoints;
import app.util.UiUtils;

/**
 * 密保找回：先查账号的密保问题，再用答案设置新密码
 */
public class ResetPasswordForAccount extends BaseActivity {
    public View resetPasswordLayout;
    public TextView resetAccountMbTitle;
    public EditText editAccount;
    public EditText editAnswer;
    public EditText editNewPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_for_account);
        resetPasswordLayout = findViewById(R.id.reset_password_layout);
        resetAccountMbTitle = findViewById(R.id.reset_account_mb_title);
        editAccount = findViewById(R.id.edit_reset_account);
        editAnswer = findViewById(R.id.edit_reset_answer);
        editNewPassword = findViewById(R.id.edit_reset_password);
        findViewById(R.id.btn_reset_query).setOnClickListener(new MibaoQueryListener(this));
        findViewById(R.id.btn_reset_submit).setOnClickListener(new ResetSubmitListener(this));
    }

    /** 查询密保问题 */
    public static class MibaoQueryListener implements View.OnClickListener {
        public final ResetPasswordForAccount activity;

        public MibaoQueryListener(ResetPasswordForAccount activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Trimmed, so an account of only spaces counts as empty.
            String account = activity.editAccount.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                UiUtils.showToast("请输入账号");
                return;
            }
            // The callback gets this listener, not the activity.
            HttpPost.doPostWithToken(activity, ApiEndpoints.MIBAO_QUERY, new MapHelper().params("account", account).build(), new ResetMibaoCallback(this));
        }
    }

    /** 提交答案和新密码 */
    public static class ResetSubmitListener implements View.OnClickListener {
        public final ResetPasswordForAccount activity;

        public ResetSubmitListener(ResetPasswordForAccount activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            String answer = activity.editAnswer.getText().toString().trim();
            // The new password is trimmed as well, so leading or trailing spaces are never part of
            // it.
            String password = activity.editNewPassword.getText().toString().trim();
            if (TextUtils.isEmpty(answer)) {
                UiUtils.showToast("请输入答案");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                UiUtils.showToast("请输入新密码");
                return;
            }
            // The account is read again at submit time and not checked here, so the request
            // carries whatever the field holds now, even if it was edited after the query.
            Map<String, String> params = new MapHelper().params("account", activity.editAccount.getText().toString().trim())
                    .param("answer", answer).param("password", password).build();
            HttpPost.doPostWithToken(activity, ApiEndpoints.MIBAO_RESET, params, new ResetPasswordCallback(this));
        }
    }
}
