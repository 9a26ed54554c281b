/*
 * Screen for entering a redemption code and sending it with the user token. Handling of the reply
 * is left to CheckCodeCallback.
 */
package com.dortenex.ijago.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.dortenex.ijago.R;
import com.dortenex.ijago.base.BaseActivity;
import com.dortenex.ijago.net.HttpPost;
import com.dortenex.ijago.net.MapHelper;

import app.account.core.common.ApiEndpoints;
import app.home.callback.CheckCodeCallback;
import app.util.UiUtils;

/**
 * 兑换码
 */
public class CheckCodeActivity extends BaseActivity {
    public EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_code);
        codeInput = findViewById(R.id.code_input);
        findViewById(R.id.code_submit).setOnClickListener(v -> {
            // Trimmed first, so input of only spaces counts as empty.
            String code = codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                UiUtils.showToast("请输入兑换码");
            } else {
                // The code goes as the single POST parameter "code".
                HttpPost.doPostWithToken(this, ApiEndpoints.CHECK_CODE, new MapHelper().params("code", code).build(), new CheckCodeCallback(this));
            }
        });
    }
}
