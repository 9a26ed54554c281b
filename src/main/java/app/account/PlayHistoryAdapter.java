/*
 * Binds play-history rows for PlayHistoryActivity. Each row gets its video thumbnail loaded with
 * Glide, with an empty-image placeholder until it arrives, and its title. The activity's editMode
 * and historyType fields are read on every bind, so rows only reflect changes to them after the
 * adapter rebinds.
 */
package app.account;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortenex.ijago.PlayHistoryActivity;
import com.dortenex.ijago.R;
import com.dortenex.ijago.bean.VideoItemBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class PlayHistoryAdapter extends EasyRVAdapter<VideoItemBean> {
    public final PlayHistoryActivity activity;

    public PlayHistoryAdapter(PlayHistoryActivity activity, Context context, List<VideoItemBean> datas, int... layoutIds) {
        super(context, datas, layoutIds);
        this.activity = activity;
    }

    @Override
    public void onBindData(EasyRVHolder holder, int position, Object model) {
        VideoItemBean videoItemBean = (VideoItemBean) model;
        ImageView select_icon = holder.getView(R.id.item_history_video_selector);
        ImageView loop_icon = holder.getView(R.id.loop_icon);
        Glide.with(mContext).load(videoItemBean.getThumb()).placeholder(R.mipmap.img_empty).into(loop_icon);
        holder.setText(R.id.item_history_video_name, videoItemBean.getTitle());
        TextView video_time = holder.getView(R.id.item_history_video_time);
        if (activity.historyType == 2) {
            video_time.setVisibility(View.VISIBLE);
        } else {
            video_time.setVisibility(View.INVISIBLE);
        }
        holder.setVisible(R.id.item_history_video_time, false);
        // The selection icon shows only in edit mode and is otherwise hidden with GONE, so it
        // takes no space.
        if (activity.editMode) {
            select_icon.setVisibility(View.VISIBLE);
        } else {
            select_icon.setVisibility(View.GONE);
        }
        // getIsSelect() == 1 marks a selected row; any other value shows the unselected icon.
        select_icon.setImageResource(videoItemBean.getIsSelect() == 1 ? R.mipmap.btn_mine_sel_selected : R.mipmap.btn_mine_sel);
    }
}
