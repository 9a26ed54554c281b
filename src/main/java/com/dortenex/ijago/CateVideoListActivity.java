/*
 * Category video list built on VideoListActivity. The refresh and load-more listeners and the
 * first load all go through loadVideoList. That method posts paging params plus cate_id to
 * CATE_VIDEO_LIST and passes the refresh flag on to the callback.
 */
package com.dortenex.ijago;

import android.os.Bundle;

import com.dortenex.ijago.base.VideoListActivity;
import com.dortenex.ijago.net.HttpPost;

import app.account.CateVideoListCallback;
import app.account.CateVideoLoadMoreListener;
import app.account.CateVideoRefreshListener;
import app.account.core.common.ApiEndpoints;

/**
 * 分类视频列表：分类来自 intent 的 cateId
 */
public class CateVideoListActivity extends VideoListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshLayout.setOnRefreshListener(new CateVideoRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new CateVideoLoadMoreListener(this));
        // The first load uses refresh true, the same value pull-to-refresh passes.
        loadVideoList(this, true);
    }

    public static void loadVideoList(CateVideoListActivity activity, boolean refresh) {
        // If the cateId extra is missing, cate_id is sent as "0".
        HttpPost.doPostWithToken(activity, ApiEndpoints.CATE_VIDEO_LIST,
                activity.pageParams(refresh).param("cate_id", activity.getIntent().getIntExtra("cateId", 0) + "").build(),
                new CateVideoListCallback(activity, refresh));
    }
}
