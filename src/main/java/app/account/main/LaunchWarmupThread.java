/*
 * Background thread that raises activity.progressValue by 0 to 9 every 50 ms and asks
 * progressHandler to redraw. It stops when pendingCheck becomes true, when the sleep is
 * interrupted, or when the value comes near maxProgress.
 */
package app.account.main;

import com.dortenex.ijago.LaunchPageActivity;

import java.util.Random;

/**
 * 启动进度条：登录完成前慢慢前进，停在最大值之前
 */
public class LaunchWarmupThread extends Thread {
    public final LaunchPageActivity activity;

    public LaunchWarmupThread(LaunchPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Random rand = new Random();
        while (!activity.pendingCheck) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
            // Example: with maxProgress 1000 the loop stops once progressValue exceeds 890, so the
            // value it reaches is at most 899.
            if (activity.pendingCheck || activity.progressValue + 10 > activity.maxProgress - 100) {
                return;
            }
            activity.progressValue += rand.nextInt(10);
            activity.progressHandler.sendEmptyMessage(LaunchPageActivity.defaultCode);
        }
    }
}
