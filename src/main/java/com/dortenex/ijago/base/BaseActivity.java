/*
 * Base for the app's screens: it applies the light status bar style on create and holds one lazily
 * built progress HUD that every show and hide call reuses.
 */
package com.dortenex.ijago.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.kaopiz.kprogresshud.KProgressHUD;

import app.util.UiUtils;

/**
 * 页面基类：状态栏样式和加载框
 */
public class BaseActivity extends FragmentActivity {
    public KProgressHUD loadingHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle();
    }

    public void applyStatusBarStyle() {
        UiUtils.setLightStatusBarIcons(this, true);
    }

    public void showLoadingText(String text) {
        if (loadingHud == null) {
            // Built once and not cancellable, so the back key cannot dismiss it; hideLoading is
            // the way to close it.
            loadingHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(false);
        }
        loadingHud.setLabel(text);
        // Repeated calls only change the label of a HUD that is already visible.
        if (!loadingHud.isShowing()) {
            loadingHud.show();
        }
    }

    public void showLoading() {
        showLoadingText("");
    }

    public void hideLoading() {
        // Before the first show the HUD is null, and this does nothing.
        if (loadingHud != null) {
            loadingHud.dismiss();
        }
    }

    public void showLoadingDialog() {
        showLoadingText("加载中...");
    }

    public void dismissLoadingDialog() {
        hideLoading();
    }
}
