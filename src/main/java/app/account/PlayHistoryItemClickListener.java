/*
 * Routes a history item click according to the activity's editMode flag. In edit mode it flips the
 * item's isSelect between 0 and 1 and refreshes the whole list; otherwise it opens the video's
 * detail screen.
 */
package app.account;

import android.view.View;

import com.dortenex.ijago.PlayHistoryActivity;
import com.dortenex.ijago.bean.VideoItemBean;
import com.dortenex.ijago.video.VideoDetailActivity;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

public class PlayHistoryItemClickListener implements EasyRVAdapter.OnItemClickListener {
    public final PlayHistoryActivity activity;

    public PlayHistoryItemClickListener(PlayHistoryActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(View view, int position, Object item) {
        VideoItemBean entity = (VideoItemBean) item;
        if(activity.editMode) {
            // A value of 1 becomes 0, and any other value, including 0, becomes 1.
            entity.setIsSelect(entity.getIsSelect() == 1 ? 0 : 1);
            activity.videoList.set(position, entity);
            activity.adapter.notifyDataSetChanged();
        }else{
            VideoDetailActivity.launch(activity, entity.getId());
        }
    }
}
