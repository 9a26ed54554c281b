/*
 * Tests the main screen and GetAccountByPhoneActivity's two login forms. open builds the login
 * screen with its "type" extra: 0 is the phone form and 1 the account form. A successful login
 * goes to the ad page, saves the login type and stores the password in secret preferences under a
 * key for that type.
 */
package com.dortenex.ijago;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.UiUtils;

public class MainAndLoginTest extends ServerTestBase {

    /** The main screen saves the user's level; back shows the exit info, whose button quits. */
    @Test
    public void mainScreenLoadsUserDetailAndExitInfo() throws Exception {
        loginAs("vip", "vip123");
        MainActivity main = start(MainActivity.class, null);
        // For the vip user the main screen stores vipLevel 3 and loads the exit info that the back
        // press needs.
        waitFor(() -> UiUtils.getIntPref("vipLevel", -1) == 3 && main.exitAppInfo != null);
        main.onBackPressed();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出吗？", shadowOf(dialog).getTitle().toString());
        // The positive button of the exit dialog finishes the main screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(main::isFinishing);
    }

    /** Type 0 logs in by phone and saves it as the login type. */
    @Test
    public void phoneLogin() {
        GetAccountByPhoneActivity page = open(0);
        page.editAccount.setText("13800000000");
        page.editPassword.setText("pass123");
        page.findViewById(R.id.btn_login).performClick();
        assertEquals(AdPageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("mobile", UiUtils.getStringPref("loginType", ""));
        // A phone login stores the password both under m_password and under plain "password".
        assertSecret("m_password", "pass123");
        assertSecret("password", "pass123");
        assertTrue(page.isFinishing());
    }

    /** Type 1 logs in by account; empty fields are refused before asking, a wrong password by the server. */
    @Test
    public void accountLoginRefusals() {
        GetAccountByPhoneActivity page = open(1);
        page.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        page.editAccount.setText("demo");
        page.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Both empty-field refusals come before any request, so the server has no hits.
        assertTrue(server.hits.isEmpty());

        page.editPassword.setText("bad");
        page.findViewById(R.id.btn_login).performClick();
        // A wrong password is refused by the server, so the toast is awaited, and the page stays
        // open.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());

        page.editPassword.setText("demo123");
        page.findViewById(R.id.btn_login).performClick();
        assertEquals(AdPageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("account", UiUtils.getStringPref("loginType", ""));
        // An account login stores its password under a_password.
        assertSecret("a_password", "demo123");
    }

    private GetAccountByPhoneActivity open(int type) {
        return start(GetAccountByPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GetAccountByPhoneActivity.class).putExtra("type", type));
    }
}
