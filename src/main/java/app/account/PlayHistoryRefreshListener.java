/*
 * Pull-to-refresh handler for the play-history list. Each refresh calls
 * PlayHistoryActivity.loadHistory with true, whereas the load-more listener passes false to the
 * same method.
 */
package app.account;

import com.dortenex.ijago.PlayHistoryActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class PlayHistoryRefreshListener implements OnRefreshListener {
    public final PlayHistoryActivity activity;

    public PlayHistoryRefreshListener(PlayHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        PlayHistoryActivity.loadHistory(activity, true);
    }
}
