/*
 * Forwards the refresh layout's pull-to-refresh gesture to SearchResultActivity's static loader,
 * passing true, the refresh-flag value SearchResultListCallback treats as replacing the list.
 */
package app.account;

import com.dortenex.ijago.SearchResultActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SearchResultRefreshListener implements OnRefreshListener {
    public final SearchResultActivity activity;

    public SearchResultRefreshListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        SearchResultActivity.loadVideoList(activity, true);
    }
}
