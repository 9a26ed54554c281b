/*
 * Watch history on the shared video list: a PlayHistoryAdapter renders the rows, and the refresh
 * and load-more listeners lead back to loadHistory. The "管理" action flips an edit mode in which
 * rows are marked and then deleted in one request. editMode and each item's isSelect flag are the
 * state shared with the adapter and listeners, and historyType, read once from the intent, goes
 * out with every page request.
 */
package com.dortenex.ijago;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortenex.ijago.base.VideoListActivity;
import com.dortenex.ijago.bean.VideoItemBean;
import com.dortenex.ijago.net.HttpPost;
import com.dortenex.ijago.net.MapHelper;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import app.account.DeleteHistoryCallback;
import app.account.PlayHistoryAdapter;
import app.account.PlayHistoryItemClickListener;
import app.account.PlayHistoryLoadMoreListener;
import app.account.PlayHistoryRefreshListener;
import app.account.VideoListCallback;
import app.account.core.common.ApiEndpoints;
import app.util.UiUtils;

/**
 * 观看记录：“管理”进入编辑模式，选中后删除
 */
public class PlayHistoryActivity extends VideoListActivity {
    public boolean editMode;
    public int historyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing extra means type 1; it is read before super.onCreate, so it is already set
        // while the base class builds the adapter.
        historyType = getIntent().getIntExtra("historyType", 1);
        super.onCreate(savedInstanceState);
        adapter.itemClickListener = new PlayHistoryItemClickListener(this);
        refreshLayout.setOnRefreshListener(new PlayHistoryRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new PlayHistoryLoadMoreListener(this));
        rightAction.setText("管理");
        rightAction.setVisibility(View.VISIBLE);
        rightAction.setOnClickListener(v -> toggleEditMode());
        findViewById(R.id.delete_action).setOnClickListener(v -> deleteSelected());
        loadHistory(this, true);
    }

    @Override
    protected EasyRVAdapter<VideoItemBean> createAdapter() {
        return new PlayHistoryAdapter(this, this, videoList, R.layout.item_play_history);
    }

    public static void loadHistory(PlayHistoryActivity activity, boolean refresh) {
        // Example: historyType 2 and a load-more from page 1 post page "2" with type "2"; a
        // refresh posts page "1".
        HttpPost.doPostWithToken(activity, ApiEndpoints.PLAY_HISTORY, activity.pageParams(refresh).param("type", activity.historyType + "").build(),
                new VideoListCallback(activity, refresh));
    }

    public static void reloadList(PlayHistoryActivity activity, boolean refresh) {
        loadHistory(activity, refresh);
    }

    public void toggleEditMode() {
        // Selections are cleared both on entering and on leaving edit mode; while editing, refresh
        // and load-more are off, so the list cannot be reloaded or extended under the marks.
        editMode = !editMode;
        rightAction.setText(editMode ? "取消" : "管理");
        bottomMoreAction.setVisibility(editMode ? View.VISIBLE : View.GONE);
        refreshLayout.setEnableRefresh(!editMode);
        refreshLayout.setEnableLoadMore(!editMode);
        for (VideoItemBean item : videoList) {
            item.setIsSelect(0);
        }
        adapter.notifyDataSetChanged();
    }

    public void deleteSelected() {
        StringBuilder ids = new StringBuilder();
        for (VideoItemBean item : videoList) {
            if (item.getIsSelect() == 1) {
                // Joins the ids of items with isSelect 1 using commas and no trailing comma: ids 7
                // and 9 give "7,9".
                ids.append(ids.length() == 0 ? "" : ",").append(item.getId());
            }
        }
        // With nothing selected, no request is sent.
        if (TextUtils.isEmpty(ids)) {
            UiUtils.showToast("请选择要删除的视频");
            return;
        }
        HttpPost.doPostWithToken(this, ApiEndpoints.DELETE_HISTORY, new MapHelper().params("ids", ids.toString()).build(),
                new DeleteHistoryCallback(this));
    }
}
