/*
 * MVP contract for the privacy web view: the presenter asks the model for a URL by type, and the
 * model answers through GetUrlCallback, which the presenter turns into a View.loadUrl call.
 */
package com.mobile.bcwprivacy.business.webview.contract;

import android.content.Context;

import com.mobile.bcwprivacy.enumeration.BCWPrivacyUrlType;
import com.mobile.bcwprivacy.network.bean.BCWPrivacyInfo;
import com.dranonix.baselibrary.basemvp.IBaseView;

import java.util.ArrayList;

public interface BCWWebViewContract {
    interface Model {

        void getPrivacyUrlByType(Context context, BCWPrivacyUrlType type, GetUrlCallback callback);
    }

    interface View extends IBaseView {

        void loadUrl(String url);

        void showToast(int resId);

        void showLoading();

        void hideLoading();
    }

    interface Presenter {

        void loadUrl(BCWPrivacyUrlType type);
    }

    interface GetUrlCallback {
        void onSuccess(String url);
        void onFailed();
    }
    /**
     * Result callback for the privacy version list request.
     */
    interface GetPrivateVersionCallback {
        void onSuccess(ArrayList<BCWPrivacyInfo> bcwPrivacyInfoArrayList);

        void onFailed();
    }
}
