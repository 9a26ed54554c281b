/*
 * Handles a tap on a video tag by showing the tag's own text in a toast; it opens no other screen.
 */
package app.account.core.video;

import android.view.View;

import com.dortenex.ijago.video.VideoDetailActivity;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import app.util.UiUtils;

/**
 * 点视频标签
 */
public class TagItemListener implements EasyRVAdapter.OnItemClickListener<String> {
    public final VideoDetailActivity activity;

    public TagItemListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, String tag) {
        UiUtils.showToast(tag);
    }
}
