/*
 * Lists VIP packages. onCreate posts to VIP_PACKAGES and, on success, addRows builds one clickable
 * TextView per package. A tap starts ChargePayListActivity with the package id, a title that
 * includes the price, and this screen's type extra (0 if absent). addRows is shared with
 * ChargePayListActivity for its channel list.
 */
package com.dortenex.ijago;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortenex.ijago.base.BaseActivity;
import com.dortenex.ijago.bean.ChargeItemBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.HttpPost;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;

import java.util.List;
import java.util.function.Consumer;

import app.account.core.common.ApiEndpoints;

/**
 * 充值：VIP 套餐列表，选中后进入支付通道页
 */
public class ChargeActivity extends BaseActivity {
    public LinearLayout packageList;

    /**
     * Starts the screen without a type extra, so a package tap then forwards type 0.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, ChargeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        packageList = findViewById(R.id.charge_list);
        HttpPost.doPostWithToken(this, ApiEndpoints.VIP_PACKAGES, new JsonCallback<BaseResponse<List<ChargeItemBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<ChargeItemBean>>> response) {
                // onError is not overridden here, so after a failed request no rows are built.
                addRows(packageList, response.body().data, item -> {
                    Intent intent = new Intent(ChargeActivity.this, ChargePayListActivity.class);
                    intent.putExtra("packageId", item.getId());
                    // Example: title VIP and price 30 give the title "VIP ¥30".
                    intent.putExtra("title", item.getTitle() + " ¥" + item.getPrice());
                    intent.putExtra("type", getIntent().getIntExtra("type", 0));
                    startActivity(intent);
                });
            }
        });
    }

    /** 每项一行：标题（有价格时加价格），点击交给 onClick */
    public static void addRows(LinearLayout list, List<ChargeItemBean> items, Consumer<ChargeItemBean> onClick) {
        // Clearing first makes a later call replace the rows instead of appending to them, and a
        // null items list throws.
        list.removeAllViews();
        for (ChargeItemBean item : items) {
            TextView row = new TextView(list.getContext());
            // A null price shows the title alone, and the padding values are in pixels.
            row.setText(item.getPrice() == null ? item.getTitle() : item.getTitle() + " ¥" + item.getPrice());
            row.setPadding(0, 24, 0, 24);
            // Each row's listener captures its own item, so a tap passes that item to onClick.
            row.setOnClickListener(v -> onClick.accept(item));
            list.addView(row);
        }
    }
}
