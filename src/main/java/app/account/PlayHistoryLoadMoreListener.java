/*
 * Load-more handler for the play-history list. Each load-more request calls
 * PlayHistoryActivity.loadHistory with false, whereas the refresh listener passes true to the same
 * method.
 */
package app.account;

import com.dortenex.ijago.PlayHistoryActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class PlayHistoryLoadMoreListener implements OnLoadMoreListener {
    public final PlayHistoryActivity activity;

    public PlayHistoryLoadMoreListener(PlayHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        PlayHistoryActivity.loadHistory(activity, false);
    }
}
