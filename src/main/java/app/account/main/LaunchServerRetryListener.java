package app.account.main;

import android.view.View;

import com.dortenex.ijago.LaunchPageActivity;

/**
 * 服务器错误弹窗“再试一次”：按 retryCount 重做失败的那一步。
 * 0 IP 查询，1 设备注册，2 扫码登录，3 手机登录，4 账号登录。
 */
public class LaunchServerRetryListener implements View.OnClickListener {
    public final LaunchPageActivity activity;
    public final String responseBody;
    public final int retryCount;
    public final String currentIpHost;

    public LaunchServerRetryListener(LaunchPageActivity activity, String responseBody, int retryCount, String currentIpHost) {
        this.activity = activity;
        this.responseBody = responseBody;
        this.retryCount = retryCount;
        this.currentIpHost = currentIpHost;
    }

    @Override
    public void onClick(View v) {
        switch (retryCount) {
            case 0:
                LaunchPageActivity.selectIpHost(activity, 0);
                break;
            case 1:
                LaunchPageActivity.registerDevice(activity, responseBody);
                break;
            case 2:
                LaunchPageActivity.scanLogin(activity, responseBody);
                break;
            case 3:
                LaunchPageActivity.loginWithPassword(activity, responseBody, currentIpHost);
                break;
            case 4:
                LaunchPageActivity.loginWithAccount(activity, responseBody, currentIpHost);
                break;
        }
    }
}
