/*
 * Forwards the refresh layout's load-more gesture to the category list activity's static loader,
 * passing false to mark a load-more rather than a refresh.
 */
package app.account;

import com.dortenex.ijago.CateVideoListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class CateVideoLoadMoreListener implements OnLoadMoreListener {
    public final CateVideoListActivity activity;

    public CateVideoLoadMoreListener(CateVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        CateVideoListActivity.loadVideoList(activity, false);
    }
}
