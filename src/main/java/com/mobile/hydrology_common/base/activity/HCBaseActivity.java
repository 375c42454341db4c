package com.mobile.hydrology_common.base.activity;

import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.mobile.hydrology_common.view.HCLoadingDialog;

/**
 * Base of the app's screens (an AppCompat activity, so fragments and the support fragment
 * manager are at hand). The presenter is built and the screen attached to it first; then
 * createContentView, bindViews, initViews and bindListeners run in that order (MvpBaseActivity).
 * It also owns the screen's "processing" dialog (showMyProgressDialog / hiddenProgressDialog).
 */
public abstract class HCBaseActivity<P extends MvpBasePersenter> extends MvpBaseActivity<P> {

    private HCLoadingDialog loadingDialog;

    public void showMyProgressDialog() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new HCLoadingDialog(this);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hiddenProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hiddenProgressDialog();
        super.onDestroy();
    }
}
