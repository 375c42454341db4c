/*
 * Groups the callback interfaces used to return the results of asynchronous data-SDK requests,
 * each pairing a success method with one or more failure methods. Payloads differ per interface:
 * strings, ints, booleans, JSON objects or lists on success, and integer codes, strings or nothing
 * on failure.
 */
package com.mobile.basesdk.callback;

import java.util.List;

import org.json.JSONObject;

public interface TDDataSDKLisenter {

    interface listener {
        void onSuccess(String ret);

        void onFailed(int errorMsg);
    }

    interface signReadListener {
        void onSuccess(int ret);

        void onFailed(int errorMsg);
    }

    /**
     * Adds a failure overload carrying a message beside the inherited code-only one, so
     * implementers must provide both onFailed methods.
     */
    interface ListenerEx extends listener {
        void onFailed(int i, String msg);
    }

    interface AliDeviceListListener {
        void onSuccess(String devInfo);

        void onFailed(String msg);
    }

    interface AliClientListener {
        void onSuccess();

        void onFailed(String msg);
    }

    interface loginListener {
        void onSuccess(String code);

        void onFailed(String failed);
    }

    /**
     * Besides the two outcomes, onLoading reports progress while the download runs.
     */
    interface DownloadVideoListener {
        void onSuccess(String fileName);

        void onFailed(int code);

        void onLoading(int progress);
    }

    interface GetRecTemplateListener {
        void onSuccess(String message);

        void onFailed(int message);
    }

    interface PtGetItemByIdExListener {
        void onSuccess(JSONObject jsonObject);

        void onFailed();
    }

    interface GetCloudStorageStatus {
        void onSuccess(boolean ret);

        void onFailed(String msg);
    }

    interface SetCloudStorageStatus {
        void onSuccess();

        void onFailed(String msg);
    }

    interface GetNetCheckAbility {
        void onSuccess(boolean isSupport);

        void onFailed(int message);
    }

    interface CreateNetTaskListener {
        void onSuccess(String message);

        void onFailed(int message);
    }

    interface GetCheckResultListener {
        void onSuccess(JSONObject object);

        void onFailed(int message);
    }

    /**
     * The failure method receives a list along with the code.
     */
    interface GetFavoriteGroupListListener {
        void onSuccess(List<?> list);

        void onFailed(List<?> list, int code);
    }

    interface TestOnlineResultListener {
        void onSuccess(String ret);

        void onFailed(int code);
    }
}
