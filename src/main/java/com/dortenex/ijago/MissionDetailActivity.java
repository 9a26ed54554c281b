/*
 * Promotion share screen that reuses the mission list layout with its task list hidden. It binds
 * the QR image and the save and copy buttons, then requests the user detail with a
 * MissionShareCallback that receives this activity.
 */
package com.dortenex.ijago;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dortenex.ijago.base.BaseActivity;
import com.dortenex.ijago.bean.UserDetailInfoBean;
import com.dortenex.ijago.net.HttpPost;

import app.account.MissionShareCallback;
import app.account.core.common.ApiEndpoints;

/**
 * 推广详情：分享二维码、保存分享图、复制链接
 */
public class MissionDetailActivity extends BaseActivity {
    /**
     * userDetail and qrBitmap are not assigned in this class and start as null.
     */
    public UserDetailInfoBean userDetail;
    public Bitmap qrBitmap;
    public ImageView missionQrCode;
    public View missionDetailSavePicBtn;
    public View missionDetailCopyLinkBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_list);
        // Hiding the task list leaves only the share part of the shared layout visible.
        findViewById(R.id.mission_task_list).setVisibility(View.GONE);
        missionQrCode = findViewById(R.id.mission_qr_image);
        missionDetailSavePicBtn = findViewById(R.id.mission_save_qr);
        missionDetailCopyLinkBtn = findViewById(R.id.mission_copy_link);
        HttpPost.doPostWithToken(this, ApiEndpoints.USER_DETAIL, new MissionShareCallback(this));
    }
}
