/*
 * Background thread that advances the launch HUD: every 50 ms it adds a random 0 to 9 to
 * hudProgressValue and sends message 1 to progressHandler.
 */
package app.account;

import com.dortenex.ijago.LaunchPageActivity;

import java.util.Random;

public class ProgressTickThread extends Thread {
    public final LaunchPageActivity activity;

    public ProgressTickThread(LaunchPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();

        while (!activity.loadFinished) {
            try {
                Thread.sleep(50);
                Random rand = new Random(); // 实例化对象
                int progress = rand.nextInt(10); // 生成的数
                activity.hudProgressValue += progress;
                // Stops once the value passes maxProgress - 100, leaving the rest to the line
                // check's onFinish. For example, with a maxProgress of 1000, ticking stops above
                // 900.
                if (activity.hudProgressValue <= activity.maxProgress - 100) {
                    activity.progressHandler.sendEmptyMessage(1);
                } else {
                    break;
                }
            } catch (Exception e) {
            }
        }
    }
}
