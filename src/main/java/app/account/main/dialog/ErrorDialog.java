package app.account.main.dialog;

import android.content.Context;

import app.dialog.ConfirmDialogBuilder;

/**
 * 启动页错误弹窗：不可取消的确认弹窗
 */
public class ErrorDialog extends ConfirmDialogBuilder {

    public ErrorDialog(Context context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
        dialog.setCancelable(false);
    }
}
