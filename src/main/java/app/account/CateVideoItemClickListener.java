/*
 * Click listener type for VideoItemBean items on the category video list; it holds no state.
 */
package app.account;

import com.dortenex.ijago.CateVideoListActivity;
import com.dortenex.ijago.bean.VideoItemBean;

import app.home.callback.ItemClickListener;

public class CateVideoItemClickListener implements ItemClickListener<VideoItemBean> {
    public CateVideoItemClickListener(CateVideoListActivity cateVideoListActivity) {
    }
}
