/*
 * Shows one ranking of videos, chosen by the "type" extra that launch puts in the intent. onCreate
 * wires a vertical list to an adapter over the videos field, then posts the type to the rank
 * endpoint with the user's token. onSuccess refills that list and notifies the adapter, and a tap
 * on an item opens the video detail page by the item's id. A failed or non-success response goes
 * to JsonCallback.onError and leaves the list as it was.
 */
package com.dortenex.ijago.rank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortenex.ijago.R;
import com.dortenex.ijago.base.BaseActivity;
import com.dortenex.ijago.bean.VideoItemBean;
import com.dortenex.ijago.home.RecommendVideoListAdapter;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.HttpPost;
import com.dortenex.ijago.net.JsonCallback;
import com.dortenex.ijago.net.MapHelper;
import com.dortenex.ijago.video.VideoDetailActivity;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import app.account.core.common.ApiEndpoints;

/**
 * 排行榜：按类型的视频排行，点击打开视频
 */
public class RankListActivity extends BaseActivity {
    /**
     * The adapter is built over this same list object, so it is refilled in place rather than
     * replaced.
     */
    public final List<VideoItemBean> videos = new ArrayList<>();
    public RecyclerView listView;

    public static void launch(Activity activity, int type) {
        activity.startActivity(new Intent(activity, RankListActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);
        listView = findViewById(R.id.rank_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        RecommendVideoListAdapter adapter = new RecommendVideoListAdapter(this, videos, null, R.layout.item_video_card_layout);
        // Only the clicked item's id is passed on; the detail page loads everything else itself.
        adapter.itemClickListener = (view, position, item) -> VideoDetailActivity.launch(this, item.getId());
        listView.setAdapter(adapter);
        // A missing extra sends type "0". The int is turned into a string because the parameter
        // map holds only strings.
        HttpPost.doPostWithToken(this, ApiEndpoints.RANK_LIST, new MapHelper().params("type", getIntent().getIntExtra("type", 0) + "").build(),
                new JsonCallback<BaseResponse<List<VideoItemBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<VideoItemBean>>> response) {
                        // Clearing before adding makes a repeated response replace the list
                        // instead of appending to it.
                        videos.clear();
                        videos.addAll(response.body().data);
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
