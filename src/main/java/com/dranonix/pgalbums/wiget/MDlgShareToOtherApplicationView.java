/*
 * Shows a dialog pinned to the bottom of the screen that lets the user share one image or video
 * file by tapping one of four rows. setShareFilePath stores the file path and its MIME type. A row
 * click passes both to a TDShareManager, with the target chosen from the row id. setShareFilePath
 * must be called before the dialog is first shown, because onCreate decides only once whether the
 * WECHAT_FRIEND_SHARE row is visible.
 */
package com.dranonix.pgalbums.wiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dranonix.pgalbums.R;

/**
 * 分享设备二维码至QQ、微信
 */
public class MDlgShareToOtherApplicationView extends Dialog implements View.OnClickListener {
    private Context context;

    private LinearLayout wechatLL, wechatFriendLL, qqLL, otherLL;
    private String mImgPath;
    private TDShareManager tdShareManager;
    private String imgFormat = "image/*";

    public MDlgShareToOtherApplicationView(Context context) {
        super(context, R.style.shareDialogTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        setContentView(R.layout.activity_share_to_other);
        // Bottom gravity with full width and wrapped height makes the window a strip along the
        // bottom edge instead of a centred box.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        initView();
        addListener();
        tdShareManager = new TDShareManager(context);
    }

    private void initView() {
        wechatLL = findViewById(R.id.ll_share_wechat);
        wechatFriendLL = findViewById(R.id.ll_share_wechat_friend);
        qqLL = findViewById(R.id.ll_share_qq);
        otherLL = findViewById(R.id.ll_share_other);
        if (imgFormat.equals("image/*")) {  //图片支持 微信朋友圈分享,视频不支持
            wechatFriendLL.setVisibility(View.VISIBLE);
        } else {
            wechatFriendLL.setVisibility(View.GONE);
        }
    }

    private void addListener() {
        wechatLL.setOnClickListener(this);
        wechatFriendLL.setOnClickListener(this);
        qqLL.setOnClickListener(this);
        otherLL.setOnClickListener(this);
    }

    public void setShareFilePath(String imgPath, boolean isVideo) {
        this.mImgPath = imgPath;
        if (isVideo) {
            imgFormat = "video/*";
        } else {
            imgFormat = "image/*";
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        if (tdShareManager == null) {
            tdShareManager = new TDShareManager(context);
        }
        int id = v.getId();
        if (id == R.id.ll_share_wechat) {
            tdShareManager.shareImage(TDShareManager.WECHAT_SHARE, mImgPath, imgFormat);
        } else if (id == R.id.ll_share_wechat_friend) {
            tdShareManager.shareImage(TDShareManager.WECHAT_FRIEND_SHARE, mImgPath, imgFormat);
        } else if (id == R.id.ll_share_qq) {
            tdShareManager.shareImage(TDShareManager.QQ_SHARE, mImgPath, imgFormat);
        } else if (id == R.id.ll_share_other) {
            tdShareManager.showSystemShareBord(mImgPath, imgFormat);
        }
        // hide keeps the dialog and its stored path and type, so the same instance can be shown
        // again without being rebuilt.
        this.hide();
    }
}
