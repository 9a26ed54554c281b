/*
 * Forwards the refresh layout's pull-to-refresh gesture to MyCollectionListActivity's static
 * loader, passing true, the same value the other refresh listeners use for a full reload.
 */
package app.account;

import com.dortenex.ijago.MyCollectionListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MyCollectionRefreshListener implements OnRefreshListener {

    public final MyCollectionListActivity activity;

    public MyCollectionRefreshListener(MyCollectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        MyCollectionListActivity.loadCollectionList(activity, true);
    }
}
