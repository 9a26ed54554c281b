/*
 * Forwards the refresh layout's pull-to-refresh gesture to the category list activity's static
 * loader, passing true to mark a full reload rather than an appended page.
 */
package app.account;

import com.dortenex.ijago.CateVideoListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CateVideoRefreshListener implements OnRefreshListener {
    public final CateVideoListActivity activity;

    public CateVideoRefreshListener(CateVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        CateVideoListActivity.loadVideoList(activity, true);
    }
}
