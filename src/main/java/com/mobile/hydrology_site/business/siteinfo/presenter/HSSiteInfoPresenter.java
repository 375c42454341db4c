/*
 * Presenter attached to the site information view; it creates its own site-info model when
 * constructed and registers as the listener for site-type results.
 */
package com.mobile.hydrology_site.business.siteinfo.presenter;

import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_site.bean.ResponseSiteType;
import com.mobile.hydrology_site.business.siteinfo.contract.HSSiteInfoContract;
import com.mobile.hydrology_site.business.siteinfo.model.HSSiteInfoModel;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

import java.util.List;

public class HSSiteInfoPresenter extends MvpBasePersenter<HSSiteInfoContract.HSSiteInfoView> implements
        HSSiteInfoContract.HSSiteInfoPresenter, HSSiteInfoContract.HSSiteInfoListener {

    /**
     * Each presenter owns a separate model instance, created in the constructor.
     */
    private HSSiteInfoContract.HSSiteInfoModel hsSiteInfoModel;
    private AKUser akUser;
    private WaterSite currWaterSite;

    public HSSiteInfoPresenter() {
        hsSiteInfoModel = new HSSiteInfoModel();
    }

    /**
     * Called by HSSiteInfoActivity only when it was launched with fromType 1.
     */
    public void getUserAuthority() {
        if (akUser == null) {
            return;
        }
    }

    @Override
    public void getSiteTypeSuccess(List<ResponseSiteType.ContentBean> siteTypeBeans) {

    }

    @Override
    public void getSiteTypeFail(int errorCode) {

    }
}
