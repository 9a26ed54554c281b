/*
 * Search screen with hot words, saved history, search and two video grids. Searching stores the
 * word first and then checks the search count, passing the word to SearchTimesCallback. Both grids
 * share one collect handler that picks collect or uncollect from the item's current state;
 * callbacks then report the new state through updateCollectState. The changeVideos request fills
 * the recommended and hot lists through VideoChangeCallback.
 */
package com.dortenex.ijago.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortenex.ijago.R;
import com.dortenex.ijago.base.BaseActivity;
import com.dortenex.ijago.bean.VideoItemBean;
import com.dortenex.ijago.net.HttpPost;
import com.dortenex.ijago.net.MapHelper;
import com.dortenex.ijago.video.VideoDetailActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.account.core.common.ApiEndpoints;
import app.dialog.ConfirmDialogBuilder;
import app.home.callback.CancelCollectCallback;
import app.home.callback.CollectCallback;
import app.home.callback.HotItem;
import app.home.callback.HotListTypeToken;
import app.home.callback.HotTagAdapter;
import app.home.callback.SearchHotCallback;
import app.home.callback.SearchTimesCallback;
import app.home.callback.VideoChangeCallback;
import app.util.UiUtils;

/**
 * 搜索页：热词、搜索记录、搜索（先查次数）、换一批的推荐和热门视频，列表项可收藏
 */
public class SearchDetailActivity extends BaseActivity {
    public HotTagAdapter hotWordAdapter;
    public RecyclerView searchHotItemLayout;
    public View labelHotItemEmpty;
    public ConfirmDialogBuilder searchLimitDialog;
    public final List<VideoItemBean> videoList = new ArrayList<>();
    public final List<VideoItemBean> hotVideoList = new ArrayList<>();
    public RecommendVideoListAdapter videoListAdapter;
    public RecommendVideoListAdapter hotVideoListAdapter;
    public EditText searchInput;
    public LinearLayout historyLayout;
    /**
     * Newest first; kept in the "searchHistory" preference as JSON and redrawn after every change.
     */
    public List<HotItem> history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        searchInput = findViewById(R.id.search_input);
        searchHotItemLayout = findViewById(R.id.search_hot_list);
        // Hot words are laid out three per row.
        searchHotItemLayout.setLayoutManager(new GridLayoutManager(this, 3));
        labelHotItemEmpty = findViewById(R.id.label_hot_empty);
        historyLayout = findViewById(R.id.search_history);
        videoListAdapter = videoAdapter(R.id.search_video_list, videoList);
        hotVideoListAdapter = videoAdapter(R.id.search_hot_video_list, hotVideoList);
        String saved = UiUtils.getStringPref("searchHistory", "");
        // An empty preference gives a new empty list; otherwise the JSON is read back as a list of
        // HotItem.
        history = TextUtils.isEmpty(saved) ? new ArrayList<>() : UiUtils.fromJsonString(saved, new HotListTypeToken(this).getType());
        showHistory();
        findViewById(R.id.search_btn).setOnClickListener(v -> search(searchInput.getText().toString().trim()));
        findViewById(R.id.search_change).setOnClickListener(v -> changeVideos());
        HttpPost.doPostWithToken(this, ApiEndpoints.SEARCH_HOT, new SearchHotCallback(this));
        // Called once at start so the grids have content before the user asks for another batch.
        changeVideos();
    }

    /**
     * Builds one grid and its adapter over the given list; the same collect and open handling is
     * used for both grids.
     */
    private RecommendVideoListAdapter videoAdapter(int listId, List<VideoItemBean> videos) {
        RecommendVideoListAdapter adapter = new RecommendVideoListAdapter(this, videos, (item, position) -> {
            // The item's current state picks the endpoint and matching callback: 1 means
            // uncollect, anything else means collect.
            String url = item.getIs_collect() == 1 ? ApiEndpoints.CANCEL_COLLECT : ApiEndpoints.COLLECT;
            Map<String, String> params = new MapHelper().params("video_id", item.getId() + "").param("type", "1").build();
            HttpPost.doPostWithToken(this, url, params, item.getIs_collect() == 1
                    ? new CancelCollectCallback(this, item.getId(), position) : new CollectCallback(this, item.getId(), position));
        }, R.layout.item_video_card_layout);
        // Tapping a card opens the video detail by id.
        adapter.itemClickListener = (view, position, item) -> VideoDetailActivity.launch(this, item.getId());
        RecyclerView list = findViewById(listId);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(adapter);
        return adapter;
    }

    /**
     * Each call asks for a new batch; the lists are filled in VideoChangeCallback.
     */
    public void changeVideos() {
        HttpPost.doPostWithToken(this, ApiEndpoints.CHANGE_VIDEO, new VideoChangeCallback(this));
    }

    /** 搜索：记下搜索词，再检查搜索次数 */
    public void search(String keyWord) {
        if (TextUtils.isEmpty(keyWord)) {
            UiUtils.showToast("请输入搜索内容");
            return;
        }
        // Removing an equal word first keeps history free of duplicates. Example: [a, b] then
        // searching b gives [b, a].
        history.removeIf(item -> keyWord.equals(item.name));
        history.add(0, new HotItem(keyWord));
        // Saved before the count check, so the word stays in history even if that search is then
        // refused.
        UiUtils.putStringPref("searchHistory", new Gson().toJson(history));
        showHistory();
        // The keyword is sent and also given to the callback, which decides whether to run the
        // search.
        HttpPost.doPostWithToken(this, ApiEndpoints.SEARCH_TIMES, new MapHelper().params("keyword", keyWord).build(), new SearchTimesCallback(this, keyWord));
    }

    /**
     * Rebuilds all buttons from history; tapping one searches that word again, moving it to the
     * front.
     */
    private void showHistory() {
        historyLayout.removeAllViews();
        for (HotItem item : history) {
            Button word = new Button(this);
            word.setText(item.name);
            word.setOnClickListener(v -> search(item.name));
            historyLayout.addView(word);
        }
    }

    /** 两个列表里这个视频的收藏状态 */
    public void updateCollectState(int id, int state, int index) {
        // The same video can be in both grids, so every match in both lists is updated by id;
        // index does not pick the item.
        for (List<VideoItemBean> list : List.of(videoList, hotVideoList)) {
            for (VideoItemBean item : list) {
                if (item.getId() == id) {
                    item.setIs_collect(state);
                }
            }
        }
        // Both grids are refreshed in full, since either may hold the changed item.
        videoListAdapter.notifyDataSetChanged();
        hotVideoListAdapter.notifyDataSetChanged();
    }
}
