package app.account.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dortenex.ijago.R;

/**
 * 启动页错误弹窗：一段提示和两个按钮，点按钮先关闭弹窗
 */
public class ErrorDialog {
    public final Context context;
    public Dialog dialog;

    public ErrorDialog(Context context) {
        this.context = context;
    }

    public void init() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_error);
        dialog.setCancelable(false);
    }

    public void setMessage(String message) {
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setButton(R.id.dialog_positive, text, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(R.id.dialog_negative, text, listener);
    }

    private void setButton(int id, String text, View.OnClickListener listener) {
        TextView button = dialog.findViewById(id);
        button.setText(text);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(v);
        });
    }

    public void show() {
        dialog.show();
    }
}
