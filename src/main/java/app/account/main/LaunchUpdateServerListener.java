/*
 * Has the same click behaviour as LaunchUpdateClickListener and adds no members of its own.
 */
package app.account.main;

import com.dortenex.ijago.LaunchPageActivity;

/**
 * 服务器错误弹窗的“官网更新APP”，与默认线路错误弹窗相同
 */
public class LaunchUpdateServerListener extends LaunchUpdateClickListener {

    public LaunchUpdateServerListener(LaunchPageActivity activity) {
        super(activity);
    }
}
