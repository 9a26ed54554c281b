/*
 * Launch error dialog built on ConfirmDialogBuilder. It cannot be cancelled, and its positive
 * button leaves the dialog open.
 */
package app.account.main.dialog;

import android.content.Context;
import android.view.View;

import com.dortenex.ijago.R;

import app.dialog.ConfirmDialogBuilder;

/**
 * 启动页错误弹窗：不可取消的确认弹窗；“官网更新APP”之后弹窗留着，还能再试一次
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

    @Override
    public void setPositiveButton(String text, View.OnClickListener listener) {
        // The second setOnClickListener replaces the dismissing wrapper set by the parent, so this
        // button runs the listener without closing the dialog. init must run first.
        super.setPositiveButton(text, listener);
        dialog.findViewById(R.id.dialog_positive).setOnClickListener(listener);
    }
}
