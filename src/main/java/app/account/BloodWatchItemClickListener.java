/*
 * Opens the detail screen for a tapped blood-watch list item, passing the item's content as the
 * "content" extra and its name as the "title" extra, and starts it from the owning list activity.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import com.dortenex.ijago.NewBloodWatchDetailActivity;
import com.dortenex.ijago.NewBloodWatchListActivity;
import com.dortenex.ijago.bean.NbBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

public class BloodWatchItemClickListener implements EasyRVAdapter.OnItemClickListener {
    public final NewBloodWatchListActivity listActivity;

    public BloodWatchItemClickListener(NewBloodWatchListActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // The cast assumes the adapter holds NbBean.ListBean items; any other item type throws
        // ClassCastException here.
        NbBean.ListBean listBean = (NbBean.ListBean) data;
        Intent intent = new Intent(listActivity, NewBloodWatchDetailActivity.class);
        intent.putExtra("content", listBean.getContent());
        intent.putExtra("title", listBean.getName());
        listActivity.startActivity(intent);
    }
}
