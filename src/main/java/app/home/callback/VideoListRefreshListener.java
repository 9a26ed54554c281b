/*
 * Pull-to-refresh listener for HomeNetVideoListFragment: each refresh gesture calls the fragment's
 * static loadData with the fragment and true, and loadData does the request and list update.
 */
package app.home.callback;

import com.dortenex.ijago.home.HomeNetVideoListFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class VideoListRefreshListener implements OnRefreshListener {
    public final HomeNetVideoListFragment fragment;

    public VideoListRefreshListener(HomeNetVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        HomeNetVideoListFragment.loadData(fragment, true);
    }
}
