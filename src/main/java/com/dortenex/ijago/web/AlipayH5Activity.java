/*
 * Opens the URL passed as the "payUrl" extra in a WebView with JavaScript turned on.
 */
package com.dortenex.ijago.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dortenex.ijago.R;
import com.dortenex.ijago.base.BaseActivity;

/**
 * H5 支付页：在 WebView 中打开 payUrl
 */
public class AlipayH5Activity extends BaseActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_h5);
        webView = findViewById(R.id.h5_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links and redirects loading inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("payUrl"));
    }
}
