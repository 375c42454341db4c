/*
 * Presenter that asks BCWWebViewModel for the URL of a policy type and hands the result to the
 * attached view for loading.
 */
package com.mobile.bcwprivacy.business.webview.presenter;

import android.os.Bundle;

import com.mobile.bcwprivacy.business.webview.contract.BCWWebViewContract;
import com.mobile.bcwprivacy.business.webview.model.BCWWebViewModel;
import com.mobile.bcwprivacy.enumeration.BCWPrivacyUrlType;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.bclloglibrary.core.BCLLog;

public class BCWWebViewPresenter extends MvpBasePersenter<BCWWebViewContract.View> implements BCWWebViewContract.Presenter {

    private BCWWebViewModel bCWWebViewModel = new BCWWebViewModel();

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
    }

    @Override
    public void loadUrl(BCWPrivacyUrlType type) {
        if (bCWWebViewModel == null) {
            return;
        }
        // The callback can arrive synchronously from the model's in-memory cache or later from the
        // network request.
        bCWWebViewModel.getPrivacyUrlByType(getContext(), type, new BCWWebViewContract.GetUrlCallback() {
            @Override
            public void onSuccess(String url) {
                BCLLog.d("获取url成功：" + url);
                // The view may be detached by the time a network answer arrives, so the URL is
                // dropped when getView() returns null.
                if (getView() != null) {
                    getView().loadUrl(url);
                }
            }

            @Override
            public void onFailed() {
                // A failure is only logged; the view gets no call, so it keeps whatever it showed
                // before.
                BCLLog.d("获取url失败");
            }
        });
    }
}
