/*
 * Forwards the refresh layout's load-more gesture to SearchResultActivity's static loader, passing
 * false, the refresh-flag value SearchResultListCallback treats as appending a page.
 */
package app.account;

import com.dortenex.ijago.SearchResultActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SearchResultLoadMoreListener implements OnLoadMoreListener {
    public final SearchResultActivity activity;

    public SearchResultLoadMoreListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        SearchResultActivity.loadVideoList(activity, false);
    }
}
