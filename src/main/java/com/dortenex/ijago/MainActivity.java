/*
 * Main screen. onCreate registers with EventBus, adds HomeFragment on a fresh start, and requests
 * the user detail and exit info. A PhoneBoundEvent triggers a new user-detail request. Back press
 * shows the exit dialog from exitAppInfo, or first fetches it with an ExitAppCallback flagged
 * true, while the fetch in onCreate uses false. The register in onCreate is paired with the
 * unregister in onDestroy.
 */
package com.dortenex.ijago;

import android.app.AlertDialog;
import android.os.Bundle;

import com.dortenex.ijago.base.BaseActivity;
import com.dortenex.ijago.bean.ExitAppNetBean;
import com.dortenex.ijago.home.HomeFragment;
import com.dortenex.ijago.net.HttpPost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account.ExitAppCallback;
import app.account.UserDetailCallback;
import app.account.common.PhoneBoundEvent;
import app.account.core.common.ApiEndpoints;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity {
    /**
     * Content for the exit dialog, and onBackPressed treats null as not yet loaded.
     */
    public ExitAppNetBean exitAppInfo;
    /**
     * Starts at 0 and is not changed in this class, so the fragment check in onCreate depends only
     * on savedInstanceState.
     */
    public int tabIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        // Skipping this on restore avoids a second HomeFragment, because the fragment manager
        // restores the earlier one.
        if (savedInstanceState == null && tabIndex == 0) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new HomeFragment()).commit();
        }
        HttpPost.doPostWithToken(this, ApiEndpoints.USER_DETAIL, new UserDetailCallback(this));
        HttpPost.doPostWithToken(this, ApiEndpoints.EXIT_APP, new ExitAppCallback(this, false));
    }

    /**
     * 绑定或重新登录成功后重新取用户详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneBound(PhoneBoundEvent event) {
        HttpPost.doPostWithToken(this, ApiEndpoints.USER_DETAIL, new UserDetailCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 退出时先显示退出信息，没取到时先去取
     */
    @Override
    public void onBackPressed() {
        // While the info is null, each back press starts another request instead of showing a
        // dialog.
        if (exitAppInfo == null) {
            HttpPost.doPostWithToken(this, ApiEndpoints.EXIT_APP, new ExitAppCallback(this, true));
        } else {
            handleExitApp();
        }
    }

    /**
     * Needs a non-null exitAppInfo. The "退出" button finishes this activity and the "取消" button
     * only closes the dialog.
     */
    public void handleExitApp() {
        new AlertDialog.Builder(this)
                .setTitle(exitAppInfo.getTitle())
                .setMessage(exitAppInfo.getContent())
                .setPositiveButton("退出", (dialog, which) -> finish())
                .setNegativeButton("取消", null)
                .show();
    }
}
