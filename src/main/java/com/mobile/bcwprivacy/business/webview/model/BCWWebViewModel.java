/*
 * Resolves policy document URLs and fetches the privacy version list for the privacy web view. URL
 * lookup runs in three tiers: values held in memory by the BCWPrivacy singleton, then the
 * getPrivacyUrl endpoint, then SharedPreferences copies written after each non-empty network
 * answer. getUrlFromLocal and saveUrlToLocal share one key per URL type, so a new type needs a
 * branch in both and in the cache chain. Both network methods need the singleton's app type and
 * fail at once without it; getPrivacyVersionIn3Seconds wraps getPrivacyVersion in an RxJava stream
 * with a main-thread result and a 3-second limit.
 */
package com.mobile.bcwprivacy.business.webview.model;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.mobile.bcwprivacy.BCWPrivacy;
import com.mobile.bcwprivacy.business.webview.contract.BCWWebViewContract;
import com.mobile.bcwprivacy.enumeration.BCWPrivacyUrlType;
import com.mobile.bcwprivacy.network.BCWNetworkManagerImpl;
import com.mobile.bcwprivacy.network.bean.BCWPrivacyInfo;
import com.mobile.bcwprivacy.network.bean.GetPrivacyUrlResponse;
import com.mobile.bcwprivacy.network.bean.GetPrivacyVersion;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BCWWebViewModel implements BCWWebViewContract.Model {

    /**
     * Both endpoints are built by appending a fixed path to HOST, so changing HOST moves both
     * requests.
     */
    private static final String HOST = "http://policy-host.example:7000";
    private static final String URL_GET_PRIVACY_URL = HOST + "/wsp2p/rest/system/getPrivacyUrl";
    private static final String URL_GET_PRIVACY_Version = HOST + "/wsp2p/rest/system/getPrivacyVersion";
    /**
     * SharedPreferences keys for the last URL fetched per type; saveUrlToLocal and getUrlFromLocal
     * must use the same key or saved values are never read back.
     */
    private static final String SP_KEY_PRIVACY_URL = "privacyUrl";
    private static final String SP_KEY_USER_AGREEMENT_URL = "userAgreementUrl";
    private static final String SP_KEY_SDK_URL = "sdkUrl";
    private static final String SP_KEY_PERSON_INFO_URL = "personInfoUrl";
    private static final String SP_KEY_NAME_LIST_URL = "privacyNameList";

    /**
     * 获取url：先取缓存，再请求网络，失败时取本地保存的值
     *
     * @param type     type
     * @param callback callback
     */
    @Override
    public void getPrivacyUrlByType(Context context, BCWPrivacyUrlType type, BCWWebViewContract.GetUrlCallback callback) {
        // A null callback or type ends the call silently, with no request made and nothing
        // reported.
        if (callback == null) {
            return;
        }
        if (type == null) {
            return;
        }
        // 1. 从缓存中取
        if (type == BCWPrivacyUrlType.BCWPrivacyUrl) {
            if (!TextUtils.isEmpty(BCWPrivacy.getInstance().getPrivacyUrl())) {
                callback.onSuccess(BCWPrivacy.getInstance().getPrivacyUrl());
                return;
            }
        } else if (type == BCWPrivacyUrlType.BCWUserAgreementUrl) {
            if (!TextUtils.isEmpty(BCWPrivacy.getInstance().getUserAgreementUrl())) {
                callback.onSuccess(BCWPrivacy.getInstance().getUserAgreementUrl());
                return;
            }
        } else if (type == BCWPrivacyUrlType.BCWSDKUrl) {
            if (!TextUtils.isEmpty(BCWPrivacy.getInstance().getSdkUrl())) {
                callback.onSuccess(BCWPrivacy.getInstance().getSdkUrl());
                return;
            }
        } else if (type == BCWPrivacyUrlType.BCWPersonalInfoList) {
            if (!TextUtils.isEmpty(BCWPrivacy.getInstance().getPersonInfo())) {
                callback.onSuccess(BCWPrivacy.getInstance().getPersonInfo());
                return;
            }
        } else if (type == BCWPrivacyUrlType.BCWAgreementNameList) {
            if (!TextUtils.isEmpty(BCWPrivacy.getInstance().getNameInfoList())) {
                callback.onSuccess(BCWPrivacy.getInstance().getNameInfoList());
                return;
            }
        }
        // The request needs the app type, so a missing one is reported as failure right away;
        // stored URLs are not consulted in this case.
        if (BCWPrivacy.getInstance().getAppType() == null) {
            callback.onFailed();
            return;
        }

        // 2. 从网络获取
        Map<String, String> map = new HashMap<>();
        map.put("softType", BCWPrivacy.getInstance().getAppType());
        map.put("urlType", "" + type.getCode());
        // Each link of the chain is checked so a null context or configuration just leaves the
        // language parameter out; its value is the locale's country code, e.g. "US" for en_US.
        if (context != null && context.getResources() != null && context.getResources().getConfiguration() != null && context.getResources().getConfiguration().locale != null) {
            map.put("language", context.getResources().getConfiguration().locale.getCountry());
        }
        // This code does no thread switching, so the callback runs on whatever thread
        // BCWNetworkManagerImpl delivers the listener on.
        BCWNetworkManagerImpl.getPrivacyUrl(context, URL_GET_PRIVACY_URL, map, new RequestSateListener<GetPrivacyUrlResponse>() {
            @Override
            public void onSuccess(int statusCode, GetPrivacyUrlResponse response) {
                // Tier two: a non-empty server answer goes to the caller first and is then saved
                // under the type's key, becoming the fallback for later failed requests.
                if (response != null && !TextUtils.isEmpty(response.getContent())) {
                    callback.onSuccess(response.getContent());
                    saveUrlToLocal(type, response.getContent());
                } else {
                    // An empty or null answer falls back to the stored value, which is passed to
                    // onSuccess even when it is the empty default, so this path never reports
                    // onFailed.
                    String url = getUrlFromLocal(type);
                    callback.onSuccess(url);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                BCLLog.e("接口请求失败：" + throwable.getMessage());
                // 3. 本地获取
                String url = getUrlFromLocal(type);
                // Tier three: after a network error, onFailed is reported only when nothing was
                // saved for this type.
                if (TextUtils.isEmpty(url)) {
                    callback.onFailed();
                    return;
                }
                callback.onSuccess(url);
            }
        });
    }

    /**
     * 用于获取隐私政策版本信息，结果在主线程回调，3秒后超时
     */
    public void getPrivacyVersionIn3Seconds(final Context context, BCWWebViewContract.GetPrivateVersionCallback callback) {
        // A missing callback or app type ends the call before any stream is created; the app-type
        // failure is reported synchronously on the caller's thread, not the main thread.
        if (callback == null) {
            BCLLog.e("callback == null");
            return;
        }

        if (BCWPrivacy.getInstance().getAppType() == null) {
            callback.onFailed();
            return;
        }

        // The emitter bridges the callback API into the stream: subscribeOn(io) starts
        // getPrivacyVersion on an IO thread, results are observed on the main thread, and timeout
        // turns no emission within 3000 ms into an error, so the caller gets exactly one of
        // onSuccess or onFailed.
        Observable.create(new ObservableOnSubscribe<ArrayList<BCWPrivacyInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<BCWPrivacyInfo>> emitter) throws Exception {
                getPrivacyVersion(context, new BCWWebViewContract.GetPrivateVersionCallback() {
                    @Override
                    public void onSuccess(ArrayList<BCWPrivacyInfo> bcwPrivacyInfoArrayList) {
                        // The disposed check drops a late network answer that arrives after the
                        // timeout has already ended the stream.
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onNext(bcwPrivacyInfoArrayList);
                            emitter.onComplete();
                        }
                    }
                    @Override
                    public void onFailed() {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(new Throwable("getPrivacyVersion onFailed"));
                            emitter.onComplete();
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .timeout(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<BCWPrivacyInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<BCWPrivacyInfo> value) {
                        BCLLog.i("getPrivacyVersionIn3Seconds onNext");

                        callback.onSuccess(value);
                    }

                    // Reached both for the emitted failure and for the TimeoutException raised by
                    // the 3-second timeout; both end in onFailed.
                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            BCLLog.i("getPrivacyVersionIn3Seconds error : " + e.getMessage());
                        }

                        callback.onFailed();
                    }

                    @Override
                    public void onComplete() {
                        BCLLog.i("getPrivacyVersionIn3Seconds completed");
                    }
                });
    }

    /**
     * Single request for the version list with softType and, when available, the locale's country
     * under language; unlike getPrivacyUrlByType it has no cache or stored fallback, so a null
     * response or network error becomes onFailed.
     */
    public void getPrivacyVersion(Context context, BCWWebViewContract.GetPrivateVersionCallback callback){
        if (callback == null) {
            BCLLog.e("callback == null");
            return;
        }

        if (BCWPrivacy.getInstance().getAppType() == null) {
            callback.onFailed();
            return;
        }
        // 从网络获取
        Map<String, String> map = new HashMap<>();
        map.put("softType", BCWPrivacy.getInstance().getAppType());
        if (context != null && context.getResources() != null && context.getResources().getConfiguration() != null && context.getResources().getConfiguration().locale != null) {
            map.put("language", context.getResources().getConfiguration().locale.getCountry());
        }

        BCWNetworkManagerImpl.getPrivacyVersion(context, URL_GET_PRIVACY_Version, map, new RequestSateListener<GetPrivacyVersion>() {
            @Override
            public void onSuccess(int statusCode, GetPrivacyVersion response) {
                // Only a null content counts as failure here; an empty list is still delivered
                // through onSuccess.
                if (response != null && response.getContent() != null) {
                    if(callback != null){
                        callback.onSuccess(response.getContent());
                    }
                } else {
                    if(callback != null){
                        callback.onFailed();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if(callback != null){
                    callback.onFailed();
                }
            }
        });
    }

    /**
     * Maps the type to its SharedPreferences key and returns the stored value, or the empty string
     * when none was saved or the type has no branch.
     */
    private String getUrlFromLocal(BCWPrivacyUrlType type) {
        String url = "";
        if (type == BCWPrivacyUrlType.BCWPrivacyUrl) {
            url = SPUtils.getInstance().getString(SP_KEY_PRIVACY_URL, "");
        } else if (type == BCWPrivacyUrlType.BCWUserAgreementUrl) {
            url = SPUtils.getInstance().getString(SP_KEY_USER_AGREEMENT_URL, "");
        } else if (type == BCWPrivacyUrlType.BCWSDKUrl) {
            url = SPUtils.getInstance().getString(SP_KEY_SDK_URL, "");
        }else if (type == BCWPrivacyUrlType.BCWPersonalInfoList) {
            url = SPUtils.getInstance().getString(SP_KEY_PERSON_INFO_URL, "");
        }else if (type == BCWPrivacyUrlType.BCWAgreementNameList) {
            url = SPUtils.getInstance().getString(SP_KEY_NAME_LIST_URL, "");
        }

        return url;
    }

    /**
     * Writes under the same per-type keys that getUrlFromLocal reads; the third argument asks
     * SPUtils to commit synchronously, and a type with no branch is not stored.
     */
    private void saveUrlToLocal(BCWPrivacyUrlType type, String url) {
        if (type == BCWPrivacyUrlType.BCWPrivacyUrl) {
            SPUtils.getInstance().put(SP_KEY_PRIVACY_URL, url, true);
        } else if (type == BCWPrivacyUrlType.BCWUserAgreementUrl) {
            SPUtils.getInstance().put(SP_KEY_USER_AGREEMENT_URL, url, true);
        } else if (type == BCWPrivacyUrlType.BCWSDKUrl) {
            SPUtils.getInstance().put(SP_KEY_SDK_URL, url, true);
        }else if (type == BCWPrivacyUrlType.BCWPersonalInfoList) {
            SPUtils.getInstance().put(SP_KEY_PERSON_INFO_URL, url, true);
        }else if (type == BCWPrivacyUrlType.BCWAgreementNameList) {
            SPUtils.getInstance().put(SP_KEY_NAME_LIST_URL, url, true);
        }
    }
}
