/*
 * Base screen with phone, code and new-password fields. onCreate wires a send-code button and a
 * submit button; each trims and checks its input before calling the abstract sendCode or submit
 * that a subclass provides. Subclasses only send requests, and all emptiness checks stay here.
 */
package com.dortenex.ijago.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.dortenex.ijago.R;

import app.util.UiUtils;

/**
 * 手机号 + 验证码 + 密码的页面：空的输入不提交
 */
public abstract class PhoneCodeActivity extends BaseActivity {
    public EditText editPhone;
    public EditText editCode;
    public EditText editPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_code);
        editPhone = findViewById(R.id.edit_phone);
        editCode = findViewById(R.id.edit_code);
        editPassword = findViewById(R.id.edit_new_password);
        findViewById(R.id.btn_send_code).setOnClickListener(v -> {
            String phone = editPhone.getText().toString().trim();
            // Only the phone is needed to ask for a code.
            if (TextUtils.isEmpty(phone)) {
                UiUtils.showToast("请输入手机号");
            } else {
                sendCode(phone);
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String phone = editPhone.getText().toString().trim();
            String code = editCode.getText().toString().trim();
            String password = editPassword.getText().toString().trim();
            // All three fields are required; any one that is empty after trimming shows a single
            // shared toast, and nothing is called.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
                UiUtils.showToast("请填写手机号、验证码和密码");
            } else {
                submit(phone, code, password);
            }
        });
    }

    /**
     * Called only with a trimmed, non-empty phone.
     */
    protected abstract void sendCode(String phone);

    protected abstract void submit(String phone, String code, String password);
}
