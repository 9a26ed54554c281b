/*
 * Click handler for the retry button of the launch server-error dialog. It re-runs the
 * LaunchPageActivity static step named by failedStep and passes the captured stepInput and
 * password to the steps that take them.
 */
package app.account.main;

import android.view.View;

import com.dortenex.ijago.LaunchPageActivity;

/**
 * 服务器错误弹窗“再试一次”：按 failedStep 重做失败的那一步。
 * 0 IP 查询，1 设备注册，2 扫码登录，3 手机登录，4 账号登录。
 */
public class LaunchServerRetryListener implements View.OnClickListener {
    public final LaunchPageActivity activity;
    public final String stepInput;
    public final int failedStep;
    public final String password;

    public LaunchServerRetryListener(LaunchPageActivity activity, String stepInput, int failedStep, String password) {
        this.activity = activity;
        this.stepInput = stepInput;
        this.failedStep = failedStep;
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        // Step 0 restarts host selection from index 0 and ignores stepInput, and steps 1 and 2
        // ignore password. A failedStep outside 0 to 4 does nothing on click.
        switch (failedStep) {
            case 0:
                LaunchPageActivity.selectIpHost(activity, 0);
                break;
            case 1:
                LaunchPageActivity.registerDevice(activity, stepInput);
                break;
            case 2:
                LaunchPageActivity.scanLogin(activity, stepInput);
                break;
            case 3:
                LaunchPageActivity.loginWithPassword(activity, stepInput, password);
                break;
            case 4:
                LaunchPageActivity.loginWithAccount(activity, stepInput, password);
                break;
        }
    }
}
