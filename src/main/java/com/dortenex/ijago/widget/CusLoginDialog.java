/*
 * A popup inflated from dialog_cus_login whose scan button first dismisses the popup and then
 * passes the click to the given listener. The popup itself takes no other action, so the caller
 * decides what scanning does.
 */
package com.dortenex.ijago.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dortenex.ijago.R;
import com.lxj.xpopup.core.BasePopupView;

/**
 * 扫码登录弹窗：按钮关闭弹窗并交给 listener
 */
public class CusLoginDialog extends BasePopupView {

    public CusLoginDialog(Context context, View.OnClickListener listener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dialog_cus_login, this);
        findViewById(R.id.cus_login_scan).setOnClickListener(v -> {
            dismiss();
            listener.onClick(v);
        });
    }
}
