/*
 * Search results on the shared video list with their own click, refresh and load-more listeners;
 * onCreate loads page 1 at once.
 */
package com.dortenex.ijago;

import android.os.Bundle;

import com.dortenex.ijago.base.VideoListActivity;
import com.dortenex.ijago.net.HttpPost;

import app.account.SearchResultItemClickListener;
import app.account.SearchResultListCallback;
import app.account.SearchResultLoadMoreListener;
import app.account.SearchResultRefreshListener;
import app.account.core.common.ApiEndpoints;

/**
 * 搜索结果：标题含关键字的视频
 */
public class SearchResultActivity extends VideoListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter.itemClickListener = new SearchResultItemClickListener(this);
        refreshLayout.setOnRefreshListener(new SearchResultRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new SearchResultLoadMoreListener(this));
        loadVideoList(this, true);
    }

    public static void loadVideoList(SearchResultActivity activity, boolean refresh) {
        // The keyword comes from the "keyWord" intent extra and goes out as "keyword" on every
        // page request; a load-more after page 3 asks for page 4 with the same keyword.
        HttpPost.doPostWithToken(activity, ApiEndpoints.SEARCH_LIST,
                activity.pageParams(refresh).param("keyword", activity.getIntent().getStringExtra("keyWord")).build(),
                new SearchResultListCallback(activity, refresh));
    }
}
