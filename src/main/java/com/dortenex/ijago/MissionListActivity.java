/*
 * Shows the share-task screen. onCreate finds the QR and link views, attaches a ShareTaskAdapter
 * to the task list, then posts a token-authenticated request to the mission-list endpoint and
 * hands this activity to MissionListCallback. The adapter keeps no data of its own and reads rows
 * from the activity's shareTaskList, so that list and missionData are the state the activity, its
 * adapter and the callback share. Each row's action text shows its claim state, and a tap on it
 * goes to a MissionShareClickListener built from the adapter and that row's task.
 */
package com.dortenex.ijago;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortenex.ijago.base.BaseActivity;
import com.dortenex.ijago.bean.MissionListBean;
import com.dortenex.ijago.net.HttpPost;

import java.util.ArrayList;
import java.util.List;

import app.account.MissionListCallback;
import app.account.MissionShareClickListener;
import app.account.core.common.ApiEndpoints;

/**
 * 任务列表：分享任务、领取奖励、分享二维码
 */
public class MissionListActivity extends BaseActivity {
    public MissionListBean missionData;
    /**
     * Final, so the adapter's backing list is never replaced: contents must be changed in place
     * and the adapter notified, or RecyclerView can read stale positions.
     */
    public final List<MissionListBean.ShareTastBean> shareTaskList = new ArrayList<>();
    public ShareTaskAdapter adapter;
    public ImageView missionListQrCode;
    public View missionListSaveQrCode;
    public View missionListCopyLink;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MissionListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_list);
        missionListQrCode = findViewById(R.id.mission_qr_image);
        missionListSaveQrCode = findViewById(R.id.mission_save_qr);
        missionListCopyLink = findViewById(R.id.mission_copy_link);
        RecyclerView list = findViewById(R.id.mission_task_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShareTaskAdapter(this);
        list.setAdapter(adapter);
        // The list starts empty; rows appear only once the response fills shareTaskList.
        HttpPost.doPostWithToken(this, ApiEndpoints.MISSION_LIST, new MissionListCallback(this));
    }

    /** 分享任务列表：完成未领取的任务可以领取 */
    public static class ShareTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final MissionListActivity activity;

        public ShareTaskAdapter(MissionListActivity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; every row
            // uses item_share_task, and its views are looked up by id on each bind.
            return new RecyclerView.ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_share_task, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MissionListBean.ShareTastBean task = activity.shareTaskList.get(position);
            ((TextView) holder.itemView.findViewById(R.id.task_title)).setText(task.getTitle() + " (" + task.getShare_num() + "/" + task.getNeed_num() + ")");
            TextView action = holder.itemView.findViewById(R.id.task_action);
            // Claimed status wins over progress: is_draw 1 shows 已领取 even when the counts fall
            // short; otherwise share_num 5 of need_num 5 shows 领取, and 3 of 5 shows 未完成.
            action.setText(task.getIs_draw() == 1 ? "已领取" : task.getShare_num() >= task.getNeed_num() ? "领取" : "未完成");
            // Replaced on every bind, because a recycled row would otherwise keep the listener for
            // its previous task.
            action.setOnClickListener(new MissionShareClickListener(this, task));
        }

        @Override
        public int getItemCount() {
            return activity.shareTaskList.size();
        }
    }
}
