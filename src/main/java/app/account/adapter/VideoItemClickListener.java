/*
 * Receives a click on one video list item, together with the item's data and position.
 */
package app.account.adapter;

import com.dortenex.ijago.bean.VideoItemBean;

/**
 * 视频列表项上的操作
 */
public interface VideoItemClickListener {
    void onItemClick(VideoItemBean data, int position);
}
