/*
 * Tests the mission list, the mission detail share picture, and the charge and pay flow, logged in
 * as a test user. decode reads a QR code from a bitmap with ZXing, clipboard reads the first clip
 * item's text, and savedPictures counts the files in the public Pictures folder. The pay test
 * walks from a package to its channels and checks how each channel opens or fails, and that every
 * order the server then holds is still unpaid.
 */
package com.dortenex.ijago;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dortenex.ijago.web.AlipayH5Activity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.account.SaveQrCodeClickListener;

public class MissionChargeTest extends ServerTestBase {

    /**
     * getPixels fills ARGB ints row by row with the bitmap width as stride. HybridBinarizer turns
     * them black and white for QRCodeReader, which throws if no code is found.
     */
    static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * listFiles gives null when the folder cannot be listed, and that counts as no pictures.
     */
    static int savedPictures() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        return files == null ? 0 : files.length;
    }

    /**
     * Waits for both task rows to be laid out before reaching into one.
     */
    private View taskAction(MissionListActivity page, int index) {
        RecyclerView list = page.findViewById(R.id.mission_task_list);
        waitFor(() -> list.getChildCount() == 2);
        return list.getChildAt(index).findViewById(R.id.task_action);
    }

    /** Tasks and the share QR show; a finished task is claimed once; QR saved; link copied. */
    @Test
    public void missionList() throws Exception {
        loginAs("demo", "demo123");
        MissionListActivity page = start(MissionListActivity.class, null);
        waitFor(() -> page.shareTaskList.size() == 2);
        String shareUrl = "https://example.org/s/demo";
        // The QR bitmap is read from the save button's listener and must decode to the user's
        // share link.
        Bitmap qr = ((SaveQrCodeClickListener) shadowOf(page.missionListSaveQrCode).getOnClickListener()).bitmap;
        assertEquals(shareUrl, decode(qr));
        page.missionListSaveQrCode.performClick();
        assertEquals(1, savedPictures());
        page.missionListCopyLink.performClick();
        assertEquals(shareUrl, clipboard());

        // Task 1's action is clicked first. Only task 0's claim is checked: it sets is_draw to 1
        // and the demo user's money to 110.
        taskAction(page, 1).performClick();
        taskAction(page, 0).performClick();
        waitFor(() -> page.shareTaskList.size() == 2 && page.shareTaskList.get(0).getIs_draw() == 1);
        assertEquals("110", server.user("account", "demo").get("money").getAsString());
        int asked = server.hits.size();
        // A claimed task's action sends no request, so the hit count is unchanged and the draw
        // path appears once.
        taskAction(page, 0).performClick();
        assertEquals(asked, server.hits.size());
        assertEquals(server.hits.indexOf("/api/mission/draw"), server.hits.lastIndexOf("/api/mission/draw"));
    }

    /** The share picture is made from the user's link, saved and the link copied. */
    @Test
    public void missionDetail() throws Exception {
        loginAs("vip", "vip123");
        MissionDetailActivity page = start(MissionDetailActivity.class, null);
        // userDetail is loaded before the QR bitmap is checked.
        waitFor(() -> page.userDetail != null);
        assertNotNull(page.qrBitmap);
        page.missionDetailSavePicBtn.performClick();
        assertEquals("已将图片保存至相册", ShadowToast.getTextOfLatestToast());
        assertEquals(1, savedPictures());
        page.missionDetailCopyLinkBtn.performClick();
        assertEquals("https://example.org/s/vip", clipboard());
    }

    /** A package and a channel make an unpaid order; H5 for pay mode 1, the browser else; no URL, a toast. */
    @Test
    public void chargeAndPay() throws Exception {
        loginAs("demo", "demo123");
        // Type 8 is passed on unchanged from the charge page to the pay list.
        ChargeActivity charge = start(ChargeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChargeActivity.class).putExtra("type", 8));
        waitFor(() -> charge.packageList.getChildCount() == 2);
        charge.packageList.getChildAt(0).performClick();
        Intent next = nextStarted();
        assertEquals(8, next.getIntExtra("type", 0));
        ChargePayListActivity pay = start(ChargePayListActivity.class, next);
        LinearLayout channels = pay.channelList;
        waitFor(() -> channels.getChildCount() == 3);

        // Channel 0 uses pay mode 1, so it opens the H5 page, which loads the pay URL in its
        // WebView.
        channels.getChildAt(0).performClick();
        Intent h5 = nextStarted();
        assertEquals(AlipayH5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/pay/1", h5.getStringExtra("payUrl"));
        AlipayH5Activity page = start(AlipayH5Activity.class, h5);
        assertEquals(server.baseUrl() + "/pay/1", shadowOf(page.webView).getLastLoadedUrl());

        // Channel 1 opens the pay URL in the browser.
        channels.getChildAt(1).performClick();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.baseUrl() + "/pay/2", browser.getDataString());

        // Channel 2 gets no pay URL, so only a toast shows.
        channels.getChildAt(2).performClick();
        waitFor(() -> "拉起支付失败，请退出重试".equals(ShadowToast.getTextOfLatestToast()));

        Dialog confirm = dialogWith(R.id.dialog_title);
        assertEquals("请您确认是否支付成功", text(confirm.getWindow().getDecorView(), R.id.dialog_title));
        // The confirm dialog's negative button leads to a help dialog, whose positive button is
        // clicked next.
        confirm.findViewById(R.id.dialog_negative).performClick();
        Dialog help = dialogWith(R.id.dialog_title);
        help.findViewById(R.id.dialog_positive).performClick();
        // By then the server holds four orders, all unpaid. The fourth has channel_id 3, and
        // package_time stays 0.
        waitFor(() -> server.orders.size() == 4);
        for (com.google.gson.JsonObject order : server.orders) assertFalse(order.get("paid").getAsBoolean());
        assertEquals(0, server.user("account", "demo").get("package_time").getAsLong());
        assertEquals("3", server.orders.get(3).get("channel_id").getAsString());
    }
}
