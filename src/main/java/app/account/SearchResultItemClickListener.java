/*
 * Opens the video detail screen for a tapped search result row, passing the item's id. The
 * adapter's data object must be a VideoItemBean for the cast to succeed.
 */
package app.account;

import android.view.View;

import com.dortenex.ijago.SearchResultActivity;
import com.dortenex.ijago.bean.VideoItemBean;
import com.dortenex.ijago.video.VideoDetailActivity;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

public class SearchResultItemClickListener implements EasyRVAdapter.OnItemClickListener {
    public final SearchResultActivity activity;

    public SearchResultItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        VideoItemBean item = (VideoItemBean) data;
        VideoDetailActivity.launch(activity, item.getId());
    }
}
