/*
 * Groups callback interfaces that each pair a success method with a failure method and differ in
 * payload: an access token, raw string data, a status integer, a file path with a progress
 * percentage, a JSON object, or a cloud storage flag.
 */
package com.mobile.wiget.callback;

import org.json.JSONObject;

public interface TDDataSDKLisenter {

    interface loginListener {
        void onSuccess(String accessToken);

        void onFailed(String exceptionMessage);
    }

    interface listener {
        void onSuccess(String data);

        void onFailed(int code);
    }

    /**
     * Extends listener, so an implementer must supply both onFailed(int) and this onFailed(int,
     * String); which of the two is invoked depends on the calling code.
     */
    interface ListenerEx extends listener {
        void onFailed(int code, String message);
    }

    interface signReadListener {
        void onSuccess(int status);

        void onFailed(int code);
    }

    interface AliClientListener {

        void onSuccess();

        void onFailed(String reason);

    }

    interface DownloadVideoListener {

        void onSuccess(String videoPath);

        void onFailed(int code);

        void onLoading(int percent);
    }


    interface GetRecTemplateListener {
        void onSuccess(String clientId);

        void onFailed(int code);
    }

    interface PtGetItemByIdExListener {
        void onSuccess(JSONObject objects);

        void onFailed();
    }


    interface GetCloudStorageStatus {

        void onSuccess(boolean cloudStatus);

        void onFailed(String json);
    }

    interface SetCloudStorageStatus {

        void onSuccess();

        void onFailed(String json);
    }


}
