/*
 * Implements VideoItemClickListener for the search result screen, receiving the clicked
 * VideoItemBean with its list position; the constructor takes the activity and stores nothing.
 */
package app.account;

import com.dortenex.ijago.SearchResultActivity;
import com.dortenex.ijago.bean.VideoItemBean;

import app.account.adapter.VideoItemClickListener;

public class SearchResultVideoClickListener implements VideoItemClickListener {
    public SearchResultVideoClickListener(SearchResultActivity activity) {
    }

    @Override
    public void onItemClick(VideoItemBean data, int position) {

    }
}
