/*
 * Shared base for paged video lists. onCreate inflates the common layout, keeps the refresh
 * layout, empty view, right action and bottom bar in fields, and sets an adapter from the
 * overridable createAdapter over videoList. Subclasses add their listeners and first load after
 * super.onCreate, and they build request params with pageParams, which moves the shared page
 * counter.
 */
package com.dortenex.ijago.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortenex.ijago.R;
import com.dortenex.ijago.bean.VideoItemBean;
import com.dortenex.ijago.home.RecommendVideoListAdapter;
import com.dortenex.ijago.net.MapHelper;
import com.dortenex.ijago.video.VideoDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可刷新、分页的视频列表页：下拉刷新回到第 1 页，上拉加载下一页；列表为空显示 emptyView
 */
public abstract class VideoListActivity extends BaseActivity {
    public SmartRefreshLayout refreshLayout;
    /**
     * Final; this list is the adapter's data, so subclasses and callbacks must change it in place.
     */
    public final List<VideoItemBean> videoList = new ArrayList<>();
    public EasyRVAdapter<VideoItemBean> adapter;
    public View emptyView;
    public TextView rightAction;
    public View bottomMoreAction;
    /**
     * 1-based; holds the page last requested.
     */
    public int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        refreshLayout = findViewById(R.id.refresh_layout);
        emptyView = findViewById(R.id.empty_view);
        rightAction = findViewById(R.id.right_action);
        bottomMoreAction = findViewById(R.id.bottom_more_action);
        RecyclerView list = findViewById(R.id.video_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Called from inside onCreate, so an override sees only those subclass fields set before
        // the subclass calls super.onCreate.
        adapter = createAdapter();
        list.setAdapter(adapter);
    }

    /** 视频卡片，点击打开视频 */
    protected EasyRVAdapter<VideoItemBean> createAdapter() {
        RecommendVideoListAdapter cards = new RecommendVideoListAdapter(this, videoList, null, R.layout.item_video_card_layout);
        cards.itemClickListener = (view, position, item) -> VideoDetailActivity.launch(this, item.getId());
        return cards;
    }

    /** 要取的页：刷新取第 1 页，否则下一页 */
    public MapHelper.MapBuilder pageParams(boolean refresh) {
        // page changes when the params are built, before any response: from page 3, a load-more
        // makes it 4 and a refresh makes it 1.
        page = refresh ? 1 : page + 1;
        return new MapHelper().params("page", page + "");
    }
}
