/*
 * Shows one article whose title and body arrive as the "title" and "content" string extras of the
 * starting intent, filling two TextViews once in onCreate with no network call.
 */
package com.dortenex.ijago;

import android.os.Bundle;
import android.widget.TextView;

import com.dortenex.ijago.base.BaseActivity;

/**
 * 文章详情：标题和内容
 */
public class NewBloodWatchDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        ((TextView) findViewById(R.id.article_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.article_content)).setText(getIntent().getStringExtra("content"));
    }
}
