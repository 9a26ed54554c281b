/*
 * Builds a confirm dialog from the dialog_confirm layout. init creates the Dialog, the setters
 * fill in the title, message, optional extra line and buttons, and show displays it. Every setter,
 * isShowing and show read dialog, so init must run before any of them.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dortenex.ijago.R;

/**
 * 确认弹窗：标题、内容、附加说明和一到两个按钮，点按钮先关闭弹窗
 */
public class ConfirmDialogBuilder {
    public final Context context;
    public Dialog dialog;

    public ConfirmDialogBuilder(Context context) {
        this.context = context;
    }

    public void init() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_confirm);
    }

    public void setTitle(String title) {
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
    }

    public void setMessage(String message) {
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
    }

    public void setExtraMessage(String extra) {
        TextView view = dialog.findViewById(R.id.dialog_extra);
        view.setText(extra);
        // Null or empty text hides the extra line so no blank row remains.
        view.setVisibility(TextUtils.isEmpty(extra) ? View.GONE : View.VISIBLE);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setButton(R.id.dialog_positive, text, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(R.id.dialog_negative, text, listener);
    }

    /**
     * Parses a colour string such as #FF0000, and an unparseable string throws
     * IllegalArgumentException.
     */
    public void setButtonColor(String color) {
        ((TextView) dialog.findViewById(R.id.dialog_positive)).setTextColor(Color.parseColor(color));
    }

    private void setButton(int id, String text, View.OnClickListener listener) {
        TextView button = dialog.findViewById(id);
        button.setText(text);
        // A button is made visible here, at the moment it is set.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the listener can open another
            // screen with this dialog already closed. A null listener throws here after the
            // dismiss.
            dialog.dismiss();
            listener.onClick(v);
        });
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }
}
