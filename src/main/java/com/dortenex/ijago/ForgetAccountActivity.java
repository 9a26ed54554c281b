/*
 * Account recovery hub whose onCreate wires five buttons to listeners that each receive this
 * activity. The scan result comes back through onActivityResult. On a matching OK result, the
 * codedContent extra is posted to SCAN_LOGIN without a token and with type android, and
 * ScanLoginCallback receives the scanned text.
 */
package com.dortenex.ijago;

import android.content.Intent;
import android.os.Bundle;

import com.dortenex.ijago.base.BaseActivity;
import com.dortenex.ijago.net.HttpPost;

import app.account.CameraPermissionClickListener;
import app.account.ForgetAccountAltClickListener;
import app.account.ForgetAccountPhoneClickListener;
import app.account.ResetPasswordClickListener;
import app.account.ResetPasswordForAccountClickListener;
import app.account.ScanLoginCallback;
import app.account.core.common.ApiEndpoints;
import app.common.json.helper.TextBuilder;

/**
 * 找回账号：扫码登录、手机号登录、账号登录、手机重置密码、密保重置密码
 */
public class ForgetAccountActivity extends BaseActivity {
    /**
     * Results carrying any other request code are ignored by onActivityResult.
     */
    public int scanRequestCode = 294;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_account);
        findViewById(R.id.btn_forget_scan).setOnClickListener(new CameraPermissionClickListener(this));
        findViewById(R.id.btn_forget_phone).setOnClickListener(new ForgetAccountPhoneClickListener(this));
        findViewById(R.id.btn_forget_account).setOnClickListener(new ForgetAccountAltClickListener(this));
        findViewById(R.id.btn_forget_reset).setOnClickListener(new ResetPasswordClickListener(this));
        findViewById(R.id.btn_forget_question).setOnClickListener(new ResetPasswordForAccountClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, a different request code or a null data intent sends no request.
        if (requestCode == scanRequestCode && resultCode == RESULT_OK && data != null) {
            String content = data.getStringExtra("codedContent");
            HttpPost.doPostWithoutToken(this, ApiEndpoints.SCAN_LOGIN, TextBuilder.mapOf("type", "android", "scan", content),
                    new ScanLoginCallback(this, content));
        }
    }
}
