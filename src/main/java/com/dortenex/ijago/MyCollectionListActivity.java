/*
 * Shows the user's collection with the shared VideoListActivity layout and card adapter; load-more
 * is switched off, and onCreate fetches page 1 at once.
 */
package com.dortenex.ijago;

import android.os.Bundle;

import com.dortenex.ijago.base.VideoListActivity;
import com.dortenex.ijago.net.HttpPost;

import app.account.MyCollectionListCallback;
import app.account.MyCollectionRefreshListener;
import app.account.core.common.ApiEndpoints;

/**
 * 我的收藏
 */
public class MyCollectionListActivity extends VideoListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new MyCollectionRefreshListener(this));
        loadCollectionList(this, true);
    }

    public static void loadCollectionList(MyCollectionListActivity activity, boolean refresh) {
        // pageParams sets page before the post: refresh true gives page 1, false gives page plus
        // one; the callback is built with the activity alone and is not told which.
        HttpPost.doPostWithToken(activity, ApiEndpoints.COLLECTION_LIST, activity.pageParams(refresh).build(), new MyCollectionListCallback(activity));
    }
}
