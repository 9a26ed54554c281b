/*
 * Supplies PhoneCodeActivity's two steps for phone binding. sendCode posts the mobile number to
 * SEND_CODE, and submit posts the mobile, code and password to BIND_PHONE, both with the user
 * token.
 */
package com.dortenex.ijago;

import com.dortenex.ijago.base.PhoneCodeActivity;
import com.dortenex.ijago.net.HttpPost;
import com.dortenex.ijago.net.MapHelper;

import app.account.BindPhoneCallback;
import app.account.BindPhoneSendCodeCallback;
import app.account.core.common.ApiEndpoints;

/**
 * 绑定手机：发送验证码，再用验证码和密码绑定
 */
public class BindPhoneActivity extends PhoneCodeActivity {

    @Override
    protected void sendCode(String phone) {
        HttpPost.doPostWithToken(this, ApiEndpoints.SEND_CODE, new MapHelper().params("mobile", phone).build(), new BindPhoneSendCodeCallback(this));
    }

    @Override
    protected void submit(String phone, String code, String password) {
        // Phone and password are also handed to BindPhoneCallback together with the response.
        HttpPost.doPostWithToken(this, ApiEndpoints.BIND_PHONE, new MapHelper().params("mobile", phone).param("code", code)
                .param("password", password).build(), new BindPhoneCallback(this, phone, password));
    }
}
