/*
 * A login presenter bound to the login view; it creates its own empty login model on construction
 * and adds no presenter behaviour of its own.
 */
package com.mobile.hydrology_login.business.login.presenter;

import com.mobile.hydrology_login.business.login.contract.HLLoginContract;
import com.mobile.hydrology_login.business.login.model.HLLoginModel;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

public class HLLoginPresenter extends MvpBasePersenter<HLLoginContract.LoginView> implements HLLoginContract.LoginPresenter {
    private HLLoginContract.LoginModel model;

    public HLLoginPresenter() {
        model = new HLLoginModel();
    }
}
