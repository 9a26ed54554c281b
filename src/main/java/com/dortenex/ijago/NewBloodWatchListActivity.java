/*
 * Article list: onCreate builds a plain text list backed by dataList, opens a loading dialog and
 * posts to the articles endpoint with a BloodWatchListCallback holding this activity. Each row
 * shows only the item's name, and a tap goes to BloodWatchItemClickListener.
 */
package com.dortenex.ijago;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortenex.ijago.base.BaseActivity;
import com.dortenex.ijago.bean.NbBean;
import com.dortenex.ijago.net.HttpPost;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

import app.account.BloodWatchItemClickListener;
import app.account.BloodWatchListCallback;
import app.account.core.common.ApiEndpoints;

/**
 * 文章列表，点击看文章
 */
public class NewBloodWatchListActivity extends BaseActivity {
    /**
     * Final and passed to the adapter, so data must be added to this same list and the adapter
     * then notified.
     */
    public final List<NbBean.ListBean> dataList = new ArrayList<>();
    public EasyRVAdapter<NbBean.ListBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);
        RecyclerView list = findViewById(R.id.rank_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EasyRVAdapter<NbBean.ListBean>(this, dataList, R.layout.item_textview) {
            @Override
            public void onBindData(EasyRVHolder holder, int position, Object item) {
                // The item arrives typed as Object and is cast back to NbBean.ListBean, the only
                // type the list holds.
                holder.setText(R.id.item_text, ((NbBean.ListBean) item).getName());
            }
        };
        adapter.itemClickListener = new BloodWatchItemClickListener(this);
        list.setAdapter(adapter);
        // The dialog cannot be cancelled, so it stays up until dismissLoadingDialog or hideLoading
        // is called.
        showLoadingDialog();
        HttpPost.doPostWithToken(this, ApiEndpoints.ARTICLES, new BloodWatchListCallback(this));
    }
}
