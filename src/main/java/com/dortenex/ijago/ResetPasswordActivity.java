/*
 * Supplies PhoneCodeActivity's two hooks, which receive trimmed, non-empty input: one posts the
 * phone to the send-code endpoint, and the other posts the phone, code and new password to the
 * change-password endpoint.
 */
package com.dortenex.ijago;

import com.dortenex.ijago.base.PhoneCodeActivity;
import com.dortenex.ijago.net.HttpPost;
import com.dortenex.ijago.net.MapHelper;

import app.account.ChangePasswordCallback;
import app.account.SendCodeCallback;
import app.account.core.common.ApiEndpoints;

/**
 * 手机验证码重置密码，成功后用新密码重新登录
 */
public class ResetPasswordActivity extends PhoneCodeActivity {

    @Override
    protected void sendCode(String phone) {
        HttpPost.doPostWithToken(this, ApiEndpoints.SEND_CODE, new MapHelper().params("mobile", phone).build(), new SendCodeCallback(this));
    }

    @Override
    protected void submit(String phone, String code, String password) {
        // ChangePasswordCallback is also handed the phone and password as entered, not only the
        // response.
        HttpPost.doPostWithToken(this, ApiEndpoints.CHANGE_PASSWORD, new MapHelper().params("mobile", phone).param("code", code)
                .param("password", password).build(), new ChangePasswordCallback(this, phone, password));
    }
}
