/*
 * Binds video cards for the home and search grids, with collecting switched on per adapter. With
 * no collect listener the collect icon is hidden; with one, its taps go to that listener with the
 * item and its position.
 */
package com.dortenex.ijago.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dortenex.ijago.R;
import com.dortenex.ijago.bean.VideoItemBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

import app.account.adapter.VideoItemClickListener;

/**
 * 视频卡片列表：封面、标题和收藏按钮（没有收藏操作时不显示）
 */
public class RecommendVideoListAdapter extends EasyRVAdapter<VideoItemBean> {
    /**
     * Null turns the collect icon off for every card.
     */
    public final VideoItemClickListener collectListener;

    public RecommendVideoListAdapter(Context context, List<VideoItemBean> list, VideoItemClickListener collectListener, int layoutRes) {
        super(context, list, layoutRes);
        this.collectListener = collectListener;
    }

    @Override
    public void onBindData(EasyRVHolder holder, int position, Object model) {
        VideoItemBean item = (VideoItemBean) model;
        holder.setText(R.id.video_card_title, item.getTitle());
        // The thumbnail is loaded with Glide only when a URL is present.
        if (!TextUtils.isEmpty(item.getThumb())) {
            Glide.with(mContext).load(item.getThumb()).into((ImageView) holder.getView(R.id.video_card_thumb));
        }
        ImageView collect = holder.getView(R.id.video_card_collect);
        // is_collect 1 shows the filled icon; any other value shows the empty one.
        collect.setImageResource(item.getIs_collect() == 1 ? R.mipmap.icon_collection_clicked : R.mipmap.icon_video_collection);
        // Visibility is reset on every bind, since recycled views may have held either state.
        collect.setVisibility(collectListener == null ? View.GONE : View.VISIBLE);
        // Only reachable when the icon is visible, which requires a non-null listener.
        collect.setOnClickListener(v -> collectListener.onItemClick(item, position));
    }
}
