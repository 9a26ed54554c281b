/*
 * Screen for binding an account. onCreate loads the layout, keeps the account and password inputs
 * in public fields, and passes bind-button clicks to a BindAccountClickListener that receives this
 * activity.
 */
package com.dortenex.ijago;

import android.os.Bundle;
import android.widget.EditText;

import com.dortenex.ijago.base.BaseActivity;

import app.account.BindAccountClickListener;

/**
 * 绑定账号
 */
public class BindAccountActivity extends BaseActivity {
    public EditText editBindAccount;
    public EditText editBindPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        editBindAccount = findViewById(R.id.edit_bind_account);
        editBindPassword = findViewById(R.id.edit_bind_password);
        findViewById(R.id.btn_bind_account).setOnClickListener(new BindAccountClickListener(this));
    }
}
