/*
 * Shows the settings tab: it fills four labels from the stored user record and opens the album,
 * local-setting or help screen when the matching row is tapped. The labels are filled once when
 * views are initialised and again on every resume. Clicks from every registered view go to one
 * onClick that branches on the view id.
 */
package com.mobile.hydrology_set.business.set.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology_set.R;
import com.mobile.hydrology_set.business.album.view.HSAlbumActivity;
import com.mobile.hydrology_set.business.set.contract.HSSetContract;
import com.mobile.hydrology_set.business.set.presenter.HSSetPresenter;
import com.mobile.hydrology_set.business.set.view.help.HSHelpActivity;
import com.mobile.hydrology_set.business.set.view.local.HSLocalSettingActivity;
import com.dranonix.baselibrary.basemvp.MvpBaseFragment;

public class HSSetFragment extends MvpBaseFragment<HSSetPresenter> implements HSSetContract.HSSetView, View.OnClickListener {
    /**
     * Rows that act as navigation entries; onClick routes each one by its layout id.
     */
    private RelativeLayout localSettingRl, photoAlbumRl, helpAboutRl;
    /**
     * Labels for the current user's platform details; initData fills all of them except txtPtSign,
     * which only gets a click listener.
     */
    private TextView txtPtSign, txtPtName, txtPtIp, txtPtPort, txtPtUserName;

    @Override
    protected HSSetPresenter createPresenter(Bundle savedInstanceState) {
        return new HSSetPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.fragment_set;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        photoAlbumRl = findViewById(R.id.rl_mine_album);
        localSettingRl = findViewById(R.id.rl_mine_local_setting);
        helpAboutRl = findViewById(R.id.rl_mine_help_about);
        txtPtIp = findViewById(R.id.txt_mine_ip);
        txtPtPort = findViewById(R.id.txt_mine_port);
        txtPtUserName = findViewById(R.id.txt_user_name);
        txtPtSign = findViewById(R.id.txt_mine_sign);
        txtPtName = findViewById(R.id.txt_mine_ptname);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        localSettingRl.setOnClickListener(this);
        photoAlbumRl.setOnClickListener(this);
        helpAboutRl.setOnClickListener(this);
        txtPtSign.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the user record again on each resume refreshes the labels after the user returns
        // from any screen opened below.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        AKUser ak = AKUserUtils.getUserInfo(getContext());
        // With no stored user, the labels keep whatever text they already hold.
        if (ak == null) {
            return;
        }
        txtPtUserName.setText(ak.getUserName());
        // Concatenating with an empty string turns the port into text before it is set.
        txtPtPort.setText(ak.getPlatformPort() + "");
        txtPtIp.setText(ak.getPlatformIP());
        txtPtName.setText(ak.getStrName());
    }


    @Override
    public void onClick(View v) {
        // Each branch builds an explicit intent for one screen; ids with no branch are ignored.
        int i = v.getId();
        if (i == R.id.rl_mine_album) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), HSAlbumActivity.class);
            startActivity(intent);
        } else if (i == R.id.rl_mine_local_setting) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), HSLocalSettingActivity.class);
            startActivity(intent);
        } else if (i == R.id.rl_mine_help_about) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), HSHelpActivity.class);
            startActivity(intent);


        }
    }
}
