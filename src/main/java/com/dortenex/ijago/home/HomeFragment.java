/*
 * Home screen: reads the cached config, loads categories and user info, and shows one category at
 * a time in a child fragment. The static helpers take the fragment so network callbacks can drive
 * it. selectedCateId is shared between showCateList and select so a refreshed tab list keeps the
 * current category. The live float window is built lazily and reused.
 */
package com.dortenex.ijago.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.dortenex.ijago.R;
import com.dortenex.ijago.bean.UserConfigBean;
import com.dortenex.ijago.home.bean.HomeCateListBean;
import com.dortenex.ijago.net.HttpPost;
import com.petterp.floatingx.assist.FxGravity;
import com.petterp.floatingx.assist.helper.ScopeHelper;
import com.petterp.floatingx.impl.control.FxScopeControl;
import com.petterp.floatingx.listener.control.IFxControl;

import java.lang.ref.WeakReference;
import java.util.List;

import app.account.core.common.ApiEndpoints;
import app.account.core.util.ResUtil;
import app.common.json.helper.TextBuilder;
import app.dialog.FloatPopup;
import app.home.callback.HomeCateCallback;
import app.home.callback.LiveFloatAdCallback;
import app.home.callback.LiveFloatCallback;
import app.home.callback.UserInfoCallback;
import app.util.UiUtils;

/**
 * 首页：分类标签和所选分类的视频，搜索、兑换码入口，直播悬浮窗
 */
public class HomeFragment extends Fragment {
    public IFxControl floatWindow;
    public ConstraintLayout floatParentView;
    public FloatPopup floatPopup;
    public UserConfigBean userConfig;
    public LinearLayout cateTabs;
    /**
     * -1 means nothing chosen yet, so the first category list always triggers a selection.
     */
    public int selectedCateId = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        cateTabs = view.findViewById(R.id.home_cate_tabs);
        view.findViewById(R.id.home_search).setOnClickListener(v -> startActivity(new Intent(getActivity(), SearchDetailActivity.class)));
        view.findViewById(R.id.home_code).setOnClickListener(v -> startActivity(new Intent(getActivity(), CheckCodeActivity.class)));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The config JSON is parsed only when present, so userConfig stays null until one has been
        // saved.
        String config = UiUtils.getStringPref("config", "");
        if (!TextUtils.isEmpty(config)) {
            userConfig = TextBuilder.fromJson(config, UserConfigBean.class);
        }
        // Categories are fetched without a token and may come from cache; the user detail call
        // needs the token.
        HttpPost.doGetWithoutTokenCache(getActivity(), ApiEndpoints.HOME_CATE, new HomeCateCallback(this));
        HttpPost.doPostWithToken(getActivity(), ApiEndpoints.USER_DETAIL, new UserInfoCallback(this));
    }

    /** 画分类标签；之前选中的分类还在就保持，否则选第一个 */
    public static void showCateList(HomeFragment fragment, List<HomeCateListBean> cates) {
        // Old tabs are removed before adding new ones, so calling this again does not duplicate
        // them.
        fragment.cateTabs.removeAllViews();
        // Falls back to the first category; an empty list leaves selected null and nothing is
        // shown.
        HomeCateListBean selected = cates.isEmpty() ? null : cates.get(0);
        for (HomeCateListBean cate : cates) {
            TextView tab = new TextView(fragment.getContext());
            tab.setText(cate.getName());
            tab.setPadding(24, 16, 24, 16);
            tab.setOnClickListener(v -> select(fragment, cate.getId()));
            fragment.cateTabs.addView(tab);
            // A category matching the earlier choice wins over the default. Example:
            // selectedCateId 5, new list [7,9] gives 7; list [7,5] keeps 5.
            if (cate.getId() == fragment.selectedCateId) {
                selected = cate;
            }
        }
        // If the kept category is already current, select does nothing and the child fragment is
        // not reloaded.
        if (selected != null) {
            select(fragment, selected.getId());
        }
    }

    public static void select(HomeFragment fragment, int cateId) {
        // Tapping the current tab again is ignored; a new id replaces the child fragment with a
        // new list for that category.
        if (cateId != fragment.selectedCateId) {
            fragment.selectedCateId = cateId;
            fragment.getChildFragmentManager().beginTransaction()
                    .replace(R.id.home_list_container, HomeNetVideoListFragment.newInstance(cateId)).commit();
        }
    }

    /** 显示直播悬浮窗，type 1 随机任一主播，其他类型不选广告 */
    public static void showFloatWindow(HomeFragment fragment, boolean showFloat, int type) {
        // The window is built on first use only and then kept, so later calls just show it and
        // request new data.
        if (fragment.floatWindow == null) {
            ScopeHelper.Builder builder = new ScopeHelper.Builder();
            builder.layoutId = R.layout.layout_float_window_live;
            builder.gravity = FxGravity.RIGHT_OR_BOTTOM;
            // Bottom border margin is 120dp converted to pixels for this screen.
            builder.borderMargin.b = ResUtil.dpToPx(120.0F);
            FxScopeControl window = new FxScopeControl<>((ScopeHelper) builder.build());
            // The window is placed in the activity content frame through a weak reference, so
            // holding it does not keep that frame alive.
            window.containerGroup = new WeakReference<>((FrameLayout) fragment.requireActivity().findViewById(android.R.id.content));
            fragment.floatWindow = window;
        }
        // Shown before the request returns; the callbacks receive showFloat to handle the result.
        fragment.floatWindow.show();
        // Type picks both the endpoint and the callback class; any value other than 1 uses the
        // second pair.
        if (type == 1) {
            HttpPost.doPostWithToken(fragment.getActivity(), ApiEndpoints.LIVE_INFO_1, new LiveFloatCallback(fragment, showFloat));
        } else {
            HttpPost.doPostWithToken(fragment.getActivity(), ApiEndpoints.LIVE_INFO_2, new LiveFloatAdCallback(fragment, showFloat));
        }
    }

    /**
     * Does nothing if the window was never built.
     */
    public static void hideFloatWindow(HomeFragment fragment) {
        if (fragment.floatWindow != null) {
            fragment.floatWindow.hide();
        }
    }
}
