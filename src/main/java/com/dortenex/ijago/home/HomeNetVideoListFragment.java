/*
 * Shows videos of one category in a two-column grid with pull to refresh. The category id travels
 * in fragment arguments, so it is kept when the fragment is recreated. loadData fetches the first
 * page and replaces videoList, which the adapter displays; refreshing goes through
 * VideoListRefreshListener.
 */
package com.dortenex.ijago.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortenex.ijago.R;
import com.dortenex.ijago.bean.VideoItemBean;
import com.dortenex.ijago.bean.VideoListBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.HttpPost;
import com.dortenex.ijago.net.JsonCallback;
import com.dortenex.ijago.net.MapHelper;
import com.dortenex.ijago.video.VideoDetailActivity;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.account.core.common.ApiEndpoints;
import app.home.callback.VideoListRefreshListener;

/**
 * 首页一个分类的视频，下拉刷新
 */
public class HomeNetVideoListFragment extends Fragment {
    public final List<VideoItemBean> videoList = new ArrayList<>();
    public RecommendVideoListAdapter adapter;
    public SmartRefreshLayout refreshLayout;

    /**
     * Use this instead of the constructor so cateId is in the arguments that loadData reads.
     */
    public static HomeNetVideoListFragment newInstance(int cateId) {
        HomeNetVideoListFragment fragment = new HomeNetVideoListFragment();
        Bundle args = new Bundle();
        args.putInt("cateId", cateId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_video_list, container, false);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        // Only the first page is ever requested, so loading more is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new VideoListRefreshListener(this));
        RecyclerView list = view.findViewById(R.id.video_list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // No collect listener is passed, so the adapter hides the collect icon on these cards.
        adapter = new RecommendVideoListAdapter(getContext(), videoList, null, R.layout.item_video_card_layout);
        // Opens the detail screen by video id from any card.
        adapter.itemClickListener = (v, position, item) -> VideoDetailActivity.launch(requireActivity(), item.getId());
        list.setAdapter(adapter);
        // Fetches on each view creation, so coming back to a recreated view reloads the list.
        loadData(this, true);
        return view;
    }

    /**
     * Always asks for page 1 with the category id as text; the refresh argument does not change
     * the request.
     */
    public static void loadData(HomeNetVideoListFragment fragment, boolean refresh) {
        // requireContext and requireArguments throw if the fragment is detached or has no
        // arguments.
        HttpPost.doPostWithToken(fragment.requireContext(), ApiEndpoints.CATE_VIDEO_LIST,
                new MapHelper().params("cate_id", fragment.requireArguments().getInt("cateId") + "").param("page", "1").build(),
                new JsonCallback<BaseResponse<VideoListBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<VideoListBean>> response) {
                        // Replaces rather than appends, since every request returns the first
                        // page.
                        fragment.videoList.clear();
                        fragment.videoList.addAll(response.body().data.getVideoList());
                        fragment.adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        // Placed in onFinish so the refresh indicator stops whether the request
                        // succeeded or failed.
                        fragment.refreshLayout.finishRefresh();
                    }
                });
    }
}
