/*
 * Robolectric tests of the account screens, run against the fake server from ServerTestBase. They
 * cover recovering an account, resetting a password by phone code or security question, binding an
 * account or phone, and sending feedback. Each test fills real activities' edit fields and clicks
 * their buttons, then waits for toasts, started intents or server state. mainUp and mainAskedAgain
 * check that a change makes the main screen reload the user detail, seen as the saved vipLevel
 * preference moving from 1 to 2.
 */
package com.dortenex.ijago;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.util.UiUtils;

public class AccountTest extends ServerTestBase {

    private void click(Activity page, int id) {
        // performClick runs the listener at once. Any request the click starts finishes later,
        // which is why results are awaited with waitFor.
        page.findViewById(id).performClick();
    }

    private void waitToast(String text) {
        // Waits until the latest toast equals the text; an earlier toast with the same text does
        // not count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The main screen up with the user's level saved; then the server raises it to 2. */
    private void mainUp() {
        start(MainActivity.class, null);
        // Waiting for level 1 first ensures the startup request has finished before the server's
        // level changes. A later 2 can then only come from a fresh request.
        waitFor(() -> UiUtils.getIntPref("vipLevel", -1) == 1);
        server.user("account", "demo").addProperty("level", 2);
    }

    /** The main screen asked for the user detail again. */
    private void mainAskedAgain() {
        waitFor(() -> UiUtils.getIntPref("vipLevel", -1) == 2);
    }

    /** The hub opens each way back in; a scanned code logs in, an empty one (a new device's) does not. */
    @Test
    public void forgetAccountHub() {
        launch(null);
        nextStarted();
        ForgetAccountActivity hub = start(ForgetAccountActivity.class, null);
        // buttons and screens pair by index. The first two buttons open the same screen and differ
        // only in the "type" extra, 0 and 1, which is checked while i < 2.
        int[] buttons = {R.id.btn_forget_phone, R.id.btn_forget_account, R.id.btn_forget_reset, R.id.btn_forget_question};
        Class<?>[] screens = {GetAccountByPhoneActivity.class, GetAccountByPhoneActivity.class, ResetPasswordActivity.class, ResetPasswordForAccount.class};
        for (int i = 0; i < buttons.length; i++) {
            click(hub, buttons[i]);
            Intent next = nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (i < 2) assertEquals(i, next.getIntExtra("type", -1));
        }

        click(hub, R.id.btn_forget_scan);
        // Without the camera permission the scan button only toasts and starts nothing.
        assertEquals("权限获取失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        click(hub, R.id.btn_forget_scan);
        ShadowActivity.IntentForResult scan = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The request code must be the hub's own scanRequestCode so its result handling picks up
        // the scan.
        assertEquals(hub.scanRequestCode, scan.requestCode);
        nextStarted();
        // An empty codedContent is refused with a toast. The later non-empty code logs in, opens
        // AdPageActivity and records loginType "scan".
        shadowOf(hub).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", ""));
        waitToast("二维码无效");
        shadowOf(hub).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "scan-demo-1"));
        assertEquals(AdPageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("scan", UiUtils.getStringPref("loginType", ""));
    }

    /** A code sent to the phone resets the password once; a wrong code is refused; then it logs in again. */
    @Test
    public void resetPasswordByPhone() throws Exception {
        loginAs("demo", "demo123");
        mainUp();
        ResetPasswordActivity page = start(ResetPasswordActivity.class, null);
        page.editPhone.setText("13800000000");
        click(page, R.id.btn_send_code);
        waitToast("验证码已发送，请注意查收");
        // Picks a code certain to differ from the one the server sent: 111111 if the server sent
        // 000000, otherwise 000000.
        page.editCode.setText("000000".equals(server.codes.get("13800000000")) ? "111111" : "000000");
        page.editPassword.setText("newpass");
        click(page, R.id.btn_submit);
        waitToast("验证码错误");

        // The correct code succeeds once. server.codes being empty afterwards shows the code was
        // used up.
        page.editCode.setText(server.codes.get("13800000000"));
        click(page, R.id.btn_submit);
        waitFor(page::isFinishing);
        assertEquals("newpass", server.user("mobile", "13800000000").get("password").getAsString());
        // The new password is checked both on the server and in local storage under m_password,
        // and the login type switches to mobile.
        assertSecret("m_password", "newpass");
        assertEquals("mobile", UiUtils.getStringPref("loginType", ""));
        assertTrue(server.codes.isEmpty());
        mainAskedAgain();
    }

    /** The security question is asked for an account; the right answer sets the new password. */
    @Test
    public void resetPasswordByQuestion() {
        // No login happens in this test; the question flow works from an account name alone.
        ResetPasswordForAccount page = start(ResetPasswordForAccount.class, null);
        click(page, R.id.btn_reset_query);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        page.editAccount.setText("nobody");
        click(page, R.id.btn_reset_query);
        waitToast("账号输入有误");
        // The reset fields stay INVISIBLE until a known account is queried.
        assertEquals(View.INVISIBLE, page.resetPasswordLayout.getVisibility());

        page.editAccount.setText("demo");
        click(page, R.id.btn_reset_query);
        waitFor(() -> page.resetPasswordLayout.getVisibility() == View.VISIBLE);
        assertEquals("[问题] 我的小学叫什么?", page.resetAccountMbTitle.getText().toString());
        page.editAnswer.setText("wrong");
        page.editNewPassword.setText("fresh1");
        click(page, R.id.btn_reset_submit);
        waitToast("密保答案错误");

        page.editAnswer.setText("实验小学");
        click(page, R.id.btn_reset_submit);
        // A right answer starts a screen with type 1 and finishes the page. The server's
        // account_pwd then holds the new password.
        Intent next = nextStarted();
        assertEquals(1, next.getIntExtra("type", -1));
        assertTrue(page.isFinishing());
        assertEquals("fresh1", server.user("account", "demo").get("account_pwd").getAsString());
    }

    /** Binding an account refuses empty fields and a taken account. */
    @Test
    public void bindAccount() throws Exception {
        loginAs("demo", "demo123");
        mainUp();
        BindAccountActivity page = start(BindAccountActivity.class, null);
        // The empty-account and empty-password checks are local and toast at once. The
        // taken-account check needs the server, hence waitToast.
        click(page, R.id.btn_bind_account);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        page.editBindAccount.setText("vip");
        click(page, R.id.btn_bind_account);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        page.editBindPassword.setText("pw1");
        click(page, R.id.btn_bind_account);
        waitToast("账号已存在");

        // Only the account name changes; the password pw1 from the refused attempt is reused.
        page.editBindAccount.setText("demo2");
        click(page, R.id.btn_bind_account);
        waitFor(page::isFinishing);
        assertEquals("pw1", server.user("account", "demo2").get("account_pwd").getAsString());
        mainAskedAgain();
    }

    /** A phone is bound with the code sent to it. */
    @Test
    public void bindPhone() throws Exception {
        loginAs("demo", "demo123");
        mainUp();
        BindPhoneActivity page = start(BindPhoneActivity.class, null);
        page.editPhone.setText("13700000000");
        click(page, R.id.btn_send_code);
        waitToast("验证码已发送，请注意查收");
        page.editCode.setText(server.codes.get("13700000000"));
        page.editPassword.setText("pw2");
        click(page, R.id.btn_submit);
        waitFor(page::isFinishing);
        // Binding ties the mobile number to the logged-in account demo.
        assertEquals("demo", server.user("mobile", "13700000000").get("account").getAsString());
        assertSecret("m_password", "pw2");
        assertEquals("mobile", UiUtils.getStringPref("loginType", ""));
        mainAskedAgain();
    }

    /** Feedback needs content and a contact. */
    @Test
    public void feedback() throws Exception {
        loginAs("demo", "demo123");
        FeedbackDetailActivity page = start(FeedbackDetailActivity.class, null);
        click(page, R.id.btn_feedback_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        page.editFeedbackContent.setText("播放卡顿");
        click(page, R.id.btn_feedback_submit);
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        // The empty-field checks stop the submit locally, so nothing reaches the server.
        assertTrue(server.feedback.isEmpty());
        page.editFeedbackContactWays.setText("qq 123");
        click(page, R.id.btn_feedback_submit);
        waitFor(page::isFinishing);
        assertEquals("播放卡顿", server.feedback.get(0).get("content").getAsString());
    }
}
