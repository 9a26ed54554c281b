/*
 * Lists the pay channels for the package chosen on ChargeActivity. It reuses the activity_charge
 * layout, sets the title from the intent, fetches PAY_CHANNELS and builds rows with
 * ChargeActivity.addRows. Tapping a channel calls payOrder, which records the channel and posts
 * package_id, channel_id and type to PAY_ORDER, and PayOrderCallback receives the channel's pay
 * mode.
 */
package com.dortenex.ijago;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortenex.ijago.base.BaseActivity;
import com.dortenex.ijago.bean.ChargeItemBean;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.HttpPost;
import com.dortenex.ijago.net.JsonCallback;
import com.dortenex.ijago.net.MapHelper;
import com.lzy.okgo.model.Response;

import java.util.List;

import app.account.PayOrderCallback;
import app.account.core.common.ApiEndpoints;

/**
 * 支付通道：选一个通道为所选套餐下单
 */
public class ChargePayListActivity extends BaseActivity {
    public LinearLayout channelList;
    /**
     * The channel last tapped, which stays null until payOrder runs.
     */
    public ChargeItemBean lastChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        ((TextView) findViewById(R.id.charge_title)).setText(getIntent().getStringExtra("title"));
        channelList = findViewById(R.id.charge_list);
        HttpPost.doPostWithToken(this, ApiEndpoints.PAY_CHANNELS, new JsonCallback<BaseResponse<List<ChargeItemBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<ChargeItemBean>>> response) {
                ChargeActivity.addRows(channelList, response.body().data, ChargePayListActivity.this::payOrder);
            }
        });
    }

    public void payOrder(ChargeItemBean channel) {
        lastChannel = channel;
        // Extras missing from the intent are sent as "0", and all ids go out as strings.
        HttpPost.doPostWithToken(this, ApiEndpoints.PAY_ORDER, new MapHelper()
                .params("package_id", getIntent().getIntExtra("packageId", 0) + "")
                .param("channel_id", channel.getId() + "")
                .param("type", getIntent().getIntExtra("type", 0) + "").build(), new PayOrderCallback(this, channel.getPay_mode()));
    }
}
