/*
 * Wraps each hydrology-site backend call in a static method that checks the request, builds a
 * typed reply handler and queues an HTTP request through HttpUtil. Every method that takes a
 * request argument first passes it to BeanFieldNullChecker_876044352. A non-null exception from
 * the checker goes straight to the listener's onFailure, and no request is built. The callback is
 * a ServerCallBack subclass whose DataModelParser is given the method's response class. Its
 * onSuccess override checks the parsed reply with the same checker before handing it to the
 * listener. Bodies come from a fastjson round-trip of the request, sent either as a JSON POST body
 * or as GET query parameters; the class keeps no state between calls.
 */
package com.mobile.hydrology_site.web_manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.mobile.hydrology_site.bean.MqInfoRequestBean;
import com.mobile.hydrology_site.bean.MqInfoResponseBean;
import com.mobile.hydrology_site.bean.RealtimeWaterInfoResponse;
import com.mobile.hydrology_site.bean.RequestChangeDate;
import com.mobile.hydrology_site.bean.RequestDictValuesByType;
import com.mobile.hydrology_site.bean.RequestHistorySiteInfo;
import com.mobile.hydrology_site.bean.RequestListPicture;
import com.mobile.hydrology_site.bean.RequestListStationDevsInfo;
import com.mobile.hydrology_site.bean.RequestPushAlarm;
import com.mobile.hydrology_site.bean.RequestPushAlarmList;
import com.mobile.hydrology_site.bean.RequestRainFallInfo;
import com.mobile.hydrology_site.bean.RequestRemoveAlarm;
import com.mobile.hydrology_site.bean.RequestSiteAlarm;
import com.mobile.hydrology_site.bean.RequestSiteAlarmList;
import com.mobile.hydrology_site.bean.RequestSiteArea;
import com.mobile.hydrology_site.bean.RequestSiteAttributeData;
import com.mobile.hydrology_site.bean.RequestSiteBasicInfo;
import com.mobile.hydrology_site.bean.RequestSiteList;
import com.mobile.hydrology_site.bean.RequestSiteSensorInfo;
import com.mobile.hydrology_site.bean.RequestSiteType;
import com.mobile.hydrology_site.bean.RequestSpeedSiteInfo;
import com.mobile.hydrology_site.bean.RequestUserAuthority;
import com.mobile.hydrology_site.bean.RequestVideoInfo;
import com.mobile.hydrology_site.bean.RequestVideoPlay;
import com.mobile.hydrology_site.bean.RequestWaterQualityList;
import com.mobile.hydrology_site.bean.ResponseChangeDate;
import com.mobile.hydrology_site.bean.ResponseDictValuesByType;
import com.mobile.hydrology_site.bean.ResponseHistorySiteInfo;
import com.mobile.hydrology_site.bean.ResponseListPicture;
import com.mobile.hydrology_site.bean.ResponseListStationDevsInfo;
import com.mobile.hydrology_site.bean.ResponsePlatInfoVersion;
import com.mobile.hydrology_site.bean.ResponsePushAlarm;
import com.mobile.hydrology_site.bean.ResponsePushAlarmType;
import com.mobile.hydrology_site.bean.ResponseRainFallInfo;
import com.mobile.hydrology_site.bean.ResponseRemoveAlarm;
import com.mobile.hydrology_site.bean.ResponseRiverFlood;
import com.mobile.hydrology_site.bean.ResponseSiteAlarm;
import com.mobile.hydrology_site.bean.ResponseSiteArea;
import com.mobile.hydrology_site.bean.ResponseSiteAttributeData;
import com.mobile.hydrology_site.bean.ResponseSiteBasicInfo;
import com.mobile.hydrology_site.bean.ResponseSiteList;
import com.mobile.hydrology_site.bean.ResponseSiteSectionDataInfo;
import com.mobile.hydrology_site.bean.ResponseSiteType;
import com.mobile.hydrology_site.bean.ResponseSpeedSiteInfo;
import com.mobile.hydrology_site.bean.ResponseStationDev;
import com.mobile.hydrology_site.bean.ResponseVideoInfo;
import com.mobile.hydrology_site.bean.ResponseVideoPlay;
import com.mobile.hydrology_site.bean.ResponseWaterElement;
import com.mobile.hydrology_site.bean.ResponseWaterElementDataInfo;
import com.mobile.hydrology_site.bean.ResponseWaterQualityList;
import com.mobile.hydrology_site.bean.WaterEvaporationResponse;
import com.mobile.hydrology_site.bean.YesterdatExtendsInfoResponse;
import com.mobile.router_manager.bean.alarm.AlarmListResponseBean;
import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.BeanFieldNullChecker_876044352;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.datacenter.remote.request.JsonBuildUtil;
import com.dranonix.network.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Final holder of static request methods with no fields. Each method works only from its own
 * arguments, so calls can be made in any order and from separate screens without affecting each
 * other.
 */
public final class HSWebManagerImpl {

    /**
     * Posts a RequestSiteType as JSON and delivers a ResponseSiteType to the listener. The method
     * returns as soon as the request is enqueued, and the outcome reaches the caller only through
     * the listener. The other POST methods in this class follow these same steps, so this one is
     * the reference for the pattern.
     */
    public static final void getSiteType(final Context context, final String url, final @NonNull RequestSiteType requestParams, final RequestSateListener<ResponseSiteType> listener, Map<String, String> headers) {
        // The checker returns a NullPointerException when the bean fails its check and null
        // otherwise. Only a null result lets the method go on to build the callback and send the
        // request.
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            // Failure is reported through the listener instead of being thrown. The return then
            // stops the callback from being built and the request from being queued.
            listener.onFailure(nulException);
            return;
        }

        // The ServerCallBack receives the listener and a DataModelParser created for
        // ResponseSiteType.class; the empty braces make the parser an anonymous subclass. The
        // generic type, the parser class and the onSuccess parameter type must all name the same
        // class.
        ServerCallBack<ResponseSiteType> callback = new ServerCallBack<ResponseSiteType>(listener, new DataModelParser<ResponseSiteType>
                (ResponseSiteType.class) {
        })
        {
            // Called with the parsed reply. This override adds a second check on the result before
            // the listener sees it.
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseSiteType data) {
                // The base handler runs first, before the reply is checked or handed on.
                super.onSuccess(statusCode, data);

                // A reply that parses but fails the checker becomes a failure. The listener's
                // onSuccess is reached here only for objects that pass the same check applied to
                // requests.
                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }
                listener.onSuccess(statusCode, data);
            }

            // Errors reaching this callback are forwarded to the listener as the same Throwable,
            // after the base handler has run.
            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        // The caller's headers are copied into a fresh HashMap for each request. A null headers
        // argument makes putAll throw NullPointerException at this point, after the request check
        // but before anything is queued.
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);


        // The bean is serialized to a JSON string and parsed back into a JSONObject, which gives
        // JsonBuildUtil.getParam a generic key/value view of the fields. With fastjson's default
        // settings, null fields are left out of that string, so they do not appear in the object.
        JSONObject object = JSON.parseObject(JSON.toJSONString(requestParams));
        // The context is used only as the request tag. The request goes out with the copied
        // headers and a UTF-8 JSON body built by JsonBuildUtil.getParam, and enqueue hands the
        // callback to HttpUtil.
        HttpUtil.post(url).tag(context)
                .headers(headerMap)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(callback);
    }

    /**
     * Posts a RequestUserAuthority and parses the reply into RequestSiteArea, the same class that
     * getAreaTreeInfo sends as its request. The listener is typed to match that reply class.
     */
    public static final void getSiteAreaList(final Context context, final String url, final @NonNull RequestUserAuthority requestParams, final RequestSateListener<RequestSiteArea> listener, Map<String, String> headers) {
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        // The reply class appears four times: in the callback's generic type, the parser's type
        // argument, the parser's class literal and the onSuccess parameter. Changing the reply
        // type means changing all four together with the listener's type.
        ServerCallBack<RequestSiteArea> callback = new ServerCallBack<RequestSiteArea>(listener, new DataModelParser<RequestSiteArea>
                (RequestSiteArea.class) {
        })
        {
            @Override
            public void onSuccess(int statusCode, @NonNull RequestSiteArea data) {
                super.onSuccess(statusCode, data);

                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }
                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);
        // Uses the same body path as getSiteType: a fastjson round-trip, then
        // JsonBuildUtil.getParam to produce the string that is posted.
        JSONObject object = JSON.parseObject(JSON.toJSONString(requestParams));
        HttpUtil.post(url).tag(context)
                .headers(headerMap)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(callback);
    }

    /**
     * Posts a RequestSiteList and delivers a ResponseSiteList, following getSiteType step for
     * step.
     */
    public static final void getSiteList(final Context context, final String url, final @NonNull RequestSiteList requestParams, final RequestSateListener<ResponseSiteList> listener, Map<String, String> headers) {
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<ResponseSiteList> callback = new ServerCallBack<ResponseSiteList>(listener, new DataModelParser<ResponseSiteList>
                (ResponseSiteList.class) {
        })
        {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseSiteList data) {
                super.onSuccess(statusCode, data);

                // A ResponseSiteList that fails the field check is sent to onFailure and is not
                // passed to onSuccess by this override.
                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }
                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };
        // The header copy is rebuilt on every call, so no header map is shared between concurrent
        // requests.
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);
        JSONObject object = JSON.parseObject(JSON.toJSONString(requestParams));
        HttpUtil.post(url).tag(context)
                .headers(headerMap)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(callback);
    }

    /**
     * Posts a RequestSiteArea and delivers a ResponseSiteArea, with the same request check, reply
     * check and JSON body as getSiteType.
     */
    public static final void getAreaTreeInfo(final Context context, final String url, final @NonNull RequestSiteArea requestParams, final RequestSateListener<ResponseSiteArea> listener, Map<String, String> headers) {
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<ResponseSiteArea> callback = new ServerCallBack<ResponseSiteArea>(listener, new DataModelParser<ResponseSiteArea>
                (ResponseSiteArea.class) {
        })
        {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseSiteArea data) {
                super.onSuccess(statusCode, data);

                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }
                listener.onSuccess(statusCode, data);
            }

            // The Throwable is passed on without wrapping, so callers can still inspect its
            // concrete type.
            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);
        JSONObject object = JSON.parseObject(JSON.toJSONString(requestParams));
        HttpUtil.post(url).tag(context)
                .headers(headerMap)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(callback);
    }

    /**
     * Sends the RequestSiteAttributeData as GET query parameters instead of a JSON body, and
     * parses the reply as ResponseSiteAttributeData.
     */
    public static final void getStationAttributeData(final Context context, final String url, final @NonNull RequestSiteAttributeData requestParams, final RequestSateListener<ResponseSiteAttributeData> listener, Map<String, String> headers) {
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<ResponseSiteAttributeData> callback = new ServerCallBack<ResponseSiteAttributeData>(listener, new DataModelParser<ResponseSiteAttributeData>
                (ResponseSiteAttributeData.class) {
        })
        {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseSiteAttributeData data) {
                super.onSuccess(statusCode, data);

                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }
                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);
        // A fastjson round-trip with a TypeReference flattens the bean into a Map of strings; the
        // anonymous TypeReference subclass keeps the generic type available at runtime. Each
        // top-level field becomes one query parameter, so a field holding the number 12 is sent as
        // the text "12".
        Map<String, String> querymap = JSON.parseObject(JSON.toJSONString(requestParams), new TypeReference<Map<String, String>>()
        {
        });
        // A GET carries no body, so the map goes through params while the headers are attached as
        // in the POST methods.
        HttpUtil.get(url).tag(context)
                .headers(headerMap)
                .params(querymap)
                .enqueue(callback);
    }

    /**
     * Posts a RequestSiteBasicInfo as JSON and delivers a ResponseSiteBasicInfo once the parsed
     * reply passes the checker.
     */
    public static final void getStationBasicInfo(final Context context, final String url, final @NonNull RequestSiteBasicInfo requestParams, final RequestSateListener<ResponseSiteBasicInfo> listener, Map<String, String> headers) {
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<ResponseSiteBasicInfo> callback = new ServerCallBack<ResponseSiteBasicInfo>(listener, new DataModelParser<ResponseSiteBasicInfo>
                (ResponseSiteBasicInfo.class) {
        })
        {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseSiteBasicInfo data) {
                super.onSuccess(statusCode, data);

                // The reply is judged by the same checker that screened the request at the top, so
                // one rule set governs both directions.
                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }
                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);
        JSONObject object = JSON.parseObject(JSON.toJSONString(requestParams));
        HttpUtil.post(url).tag(context)
                .headers(headerMap)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(callback);
    }

    /**
     * Posts a RequestSiteSensorInfo and parses the reply as ResponseSiteSectionDataInfo. That
     * response class is named differently from the request, so the class given to the parser
     * decides what shape the listener receives.
     */
    public static final void getSiteSensorRealTimeDataById(final Context context, final String url, final @NonNull RequestSiteSensorInfo requestParams, final RequestSateListener<ResponseSiteSectionDataInfo> listener, Map<String, String> headers) {
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<ResponseSiteSectionDataInfo> callback = new ServerCallBack<ResponseSiteSectionDataInfo>(listener, new DataModelParser<ResponseSiteSectionDataInfo>
                (ResponseSiteSectionDataInfo.class) {
        })
        {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseSiteSectionDataInfo data) {
                super.onSuccess(statusCode, data);

                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);

        // The JSON body is built fresh from the bean at call time, so later changes to the bean do
        // not affect a request that has already been queued.
        JSONObject object = JSON.parseObject(JSON.toJSONString(requestParams));
        HttpUtil.post(url).tag(context)
                .headers(headerMap)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(callback);
    }

    /**
     * Posts a RequestSiteAlarm and delivers a ResponseSiteAlarm, with the same check-parse-check
     * sequence as the other POST methods.
     */
    public static final void getSiteAlarm(final Context context, final String url, final @NonNull RequestSiteAlarm requestParams, final RequestSateListener<ResponseSiteAlarm> listener, Map<String, String> headers) {
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<ResponseSiteAlarm> callback = new ServerCallBack<ResponseSiteAlarm>(listener, new DataModelParser<ResponseSiteAlarm>
                (ResponseSiteAlarm.class) {
        })
        {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseSiteAlarm data) {
                super.onSuccess(statusCode, data);

                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }

                // This line is reached only after both the base handler and the reply check have
                // completed.
                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);
        JSONObject object = JSON.parseObject(JSON.toJSONString(requestParams));
        HttpUtil.post(url).tag(context)
                .headers(headerMap)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(callback);
    }

    /**
     * Sends the RequestRemoveAlarm as GET query parameters rather than a JSON body, and parses the
     * reply as ResponseRemoveAlarm.
     */
    public static final void removeSiteAlarm(final Context context, final String url, final @NonNull RequestRemoveAlarm requestParams, final RequestSateListener<ResponseRemoveAlarm> listener, Map<String, String> headers) {
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<ResponseRemoveAlarm> callback = new ServerCallBack<ResponseRemoveAlarm>(listener, new DataModelParser<ResponseRemoveAlarm>
                (ResponseRemoveAlarm.class) {
        })
        {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseRemoveAlarm data) {
                super.onSuccess(statusCode, data);

                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);
        // Converting to a Map of strings means every value reaches the server as text; a boolean
        // field holding true, for example, becomes the parameter value "true".
        Map<String, String> querymap = JSON.parseObject(JSON.toJSONString(requestParams), new TypeReference<Map<String, String>>()
        {
        });
        HttpUtil.get(url).tag(context)
                .headers(headerMap)
                .params(querymap)
                .enqueue(callback);
    }

    /**
     * Posts a RequestVideoInfo as JSON and delivers a ResponseVideoInfo.
     */
    public static final void getSiteVideoInfo(final Context context, final String url, final @NonNull RequestVideoInfo requestParams, final RequestSateListener<ResponseVideoInfo> listener, Map<String, String> headers) {
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<ResponseVideoInfo> callback = new ServerCallBack<ResponseVideoInfo>(listener, new DataModelParser<ResponseVideoInfo>
                (ResponseVideoInfo.class) {
        })
        {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseVideoInfo data) {
                super.onSuccess(statusCode, data);

                // A reply that parses but fails the check reaches the listener only as a
                // NullPointerException from the checker.
                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);
        JSONObject object = JSON.parseObject(JSON.toJSONString(requestParams));
        HttpUtil.post(url).tag(context)
                .headers(headerMap)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(callback);
    }

    /**
     * Fetches with GET, using the RequestPushAlarmList fields as query parameters, and parses the
     * reply into ResponsePushAlarmType.
     */
    public static final void getPushAlarmList(final Context context, final String url, final @NonNull RequestPushAlarmList requestParams, final RequestSateListener<ResponsePushAlarmType> listener, Map<String, String> headers) {
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<ResponsePushAlarmType> callback = new ServerCallBack<ResponsePushAlarmType>(listener, new DataModelParser<ResponsePushAlarmType>
                (ResponsePushAlarmType.class) {
        })
        {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponsePushAlarmType data) {
                super.onSuccess(statusCode, data);

                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);
        // The same flattening as getStationAttributeData: one query parameter per top-level field,
        // each value turned into a string.
        Map<String, String> querymap = JSON.parseObject(JSON.toJSONString(requestParams), new TypeReference<Map<String, String>>()
        {
        });
        HttpUtil.get(url).tag(context)
                .headers(headerMap)
                .params(querymap)
                .enqueue(callback);
    }

    /**
     * Posts a RequestPushAlarm as a JSON body and delivers a ResponsePushAlarm.
     */
    public static final void pushAlarm(final Context context, final String url, final @NonNull RequestPushAlarm requestParams, final RequestSateListener<ResponsePushAlarm> listener, Map<String, String> headers) {
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<ResponsePushAlarm> callback = new ServerCallBack<ResponsePushAlarm>(listener, new DataModelParser<ResponsePushAlarm>
                (ResponsePushAlarm.class) {
        })
        {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponsePushAlarm data) {
                super.onSuccess(statusCode, data);

                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        // Headers are attached exactly as given by the caller; this method adds none of its own.
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);
        JSONObject object = JSON.parseObject(JSON.toJSONString(requestParams));
        HttpUtil.post(url).tag(context)
                .headers(headerMap)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(callback);
    }

    /**
     * Takes the body as a ready-made String instead of a bean and posts it unchanged with a JSON
     * content type. Nothing in this method builds or validates the JSON, so the caller must supply
     * the complete body text.
     */
    public static final void getStationDevList(final Context context, final String url, final @NonNull String requestParams, final RequestSateListener<ResponseStationDev> listener, Map<String, String> headers) {
        // Here the checker receives a String, and its result alone decides whether the request is
        // sent.
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<ResponseStationDev> callback = new ServerCallBack<ResponseStationDev>(listener, new DataModelParser<ResponseStationDev>
                (ResponseStationDev.class) {
        })
        {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseStationDev data) {
                super.onSuccess(statusCode, data);

                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);

        // There is no fastjson round-trip, so requestParams is the body exactly as passed in.
        HttpUtil.post(url).tag(context)
                .headers(headerMap)
                .setBodyString("application/json;charset=UTF-8", requestParams)
                .enqueue(callback);
    }

    /**
     * Sends the RequestVideoPlay fields as GET query parameters and parses the reply into
     * ResponseVideoPlay.
     */
    public static final void getVideoPlay(final Context context, final String url, final @NonNull RequestVideoPlay requestParams, final RequestSateListener<ResponseVideoPlay> listener, Map<String, String> headers) {
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<ResponseVideoPlay> callback = new ServerCallBack<ResponseVideoPlay>(listener, new DataModelParser<ResponseVideoPlay>
                (ResponseVideoPlay.class) {
        })
        {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseVideoPlay data) {
                super.onSuccess(statusCode, data);

                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);
        // Only top-level fields become parameters, each as a string, because the target type is a
        // Map of strings.
        Map<String, String> querymap = JSON.parseObject(JSON.toJSONString(requestParams), new TypeReference<Map<String, String>>()
        {
        });
        HttpUtil.get(url).tag(context)
                .headers(headerMap)
                .params(querymap)
                .enqueue(callback);
    }

    /**
     * Posts a RequestHistorySiteInfo as JSON and delivers a ResponseHistorySiteInfo.
     */
    public static final void getHistory(final Context context, final String url, final @NonNull RequestHistorySiteInfo requestParams, final RequestSateListener<ResponseHistorySiteInfo> listener, Map<String, String> headers) {
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<ResponseHistorySiteInfo> callback = new ServerCallBack<ResponseHistorySiteInfo>(listener, new DataModelParser<ResponseHistorySiteInfo>(ResponseHistorySiteInfo.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseHistorySiteInfo data) {
                super.onSuccess(statusCode, data);
                // Here the reply check runs directly after the base handler, in the same order as
                // in every other callback of this class.
                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }
                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);
        JSONObject object = JSON.parseObject(JSON.toJSONString(requestParams));
        HttpUtil.post(url).tag(context)
                .headers(headerMap)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(callback);
    }

    //河道断面数据-实时流速
    public static final void getSpeed(final Context context, final String url, final @NonNull RequestSpeedSiteInfo requestParams, final RequestSateListener<ResponseSpeedSiteInfo> listener, Map<String, String> headers) {
        // getSpeed posts a RequestSpeedSiteInfo as JSON and returns a ResponseSpeedSiteInfo. The
        // checker runs before any network work, so a rejected bean never produces a request.
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<ResponseSpeedSiteInfo> callback = new ServerCallBack<ResponseSpeedSiteInfo>(listener, new DataModelParser<ResponseSpeedSiteInfo>(ResponseSpeedSiteInfo.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseSpeedSiteInfo data) {
                super.onSuccess(statusCode, data);
                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }
                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);
        // The request bean is only read here, through serialization; the method does not change
        // it.
        JSONObject object = JSON.parseObject(JSON.toJSONString(requestParams));
        HttpUtil.post(url).tag(context)
                .headers(headerMap)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(callback);
    }

    /**
     * Posts a RequestChangeDate as JSON and delivers a ResponseChangeDate once the reply passes
     * the checker.
     */
    public static final void getChangeDate(final Context context, final String url, final @NonNull RequestChangeDate requestParams, final RequestSateListener<ResponseChangeDate> listener, Map<String, String> headers) {
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<ResponseChangeDate> callback = new ServerCallBack<ResponseChangeDate>(listener, new DataModelParser<ResponseChangeDate>(ResponseChangeDate.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseChangeDate data) {
                super.onSuccess(statusCode, data);
                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }
                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);
        JSONObject object = JSON.parseObject(JSON.toJSONString(requestParams));
        HttpUtil.post(url).tag(context)
                .headers(headerMap)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(callback);
    }

    /**
     * Like getStationDevList, takes a caller-built String body and posts it as is, but parses the
     * reply as ResponseRiverFlood.
     */
    public static final void getRiverFlood(final Context context, final String url, final @NonNull String requestParams, final RequestSateListener<ResponseRiverFlood> listener, Map<String, String> headers) {
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<ResponseRiverFlood> callback = new ServerCallBack<ResponseRiverFlood>(listener, new DataModelParser<ResponseRiverFlood>(ResponseRiverFlood.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseRiverFlood data) {
                super.onSuccess(statusCode, data);
                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }
                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);
        // The String goes straight to setBodyString; no JsonBuildUtil step is applied to it.
        HttpUtil.post(url).tag(context)
                .headers(headerMap)
                .setBodyString("application/json;charset=UTF-8", requestParams)
                .enqueue(callback);
    }

    //测站雨量
    public static final void getRainFall(final Context context, final String url, final @NonNull RequestRainFallInfo requestParams, final RequestSateListener<ResponseRainFallInfo> listener, Map<String, String> headers) {
        // getRainFall posts a RequestRainFallInfo as JSON and returns a ResponseRainFallInfo,
        // using the same two checker passes as the other methods.
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<ResponseRainFallInfo> callback = new ServerCallBack<ResponseRainFallInfo>(listener, new DataModelParser<ResponseRainFallInfo>(ResponseRainFallInfo.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseRainFallInfo data) {
                super.onSuccess(statusCode, data);
                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }
                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);
        JSONObject object = JSON.parseObject(JSON.toJSONString(requestParams));
        HttpUtil.post(url).tag(context)
                .headers(headerMap)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(callback);
    }

    /**
     * Sends the RequestListStationDevsInfo fields as GET query parameters and parses the reply
     * into ResponseListStationDevsInfo.
     */
    public static final void getListStationDevs(final Context context, final String url, final @NonNull RequestListStationDevsInfo requestParams, final RequestSateListener<ResponseListStationDevsInfo> listener, Map<String, String> headers) {
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<ResponseListStationDevsInfo> callback = new ServerCallBack<ResponseListStationDevsInfo>(listener, new DataModelParser<ResponseListStationDevsInfo>(ResponseListStationDevsInfo.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseListStationDevsInfo data) {
                super.onSuccess(statusCode, data);
                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }
                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);
        // Here the TypeReference is written with its braces on one line, but it is the same
        // anonymous-subclass form used elsewhere to keep the generic type.
        Map<String, String> querymap = JSON.parseObject(JSON.toJSONString(requestParams), new TypeReference<Map<String, String>>() {
        });
        HttpUtil.get(url).tag(context)
                .headers(headerMap)
                .params(querymap)
                .enqueue(callback);
    }

    /**
     * Takes no request object, so there is no request check. It posts to the URL with headers only
     * and parses the reply as ResponsePlatInfoVersion.
     */
    public static final void getPlatFormVersion(final Context context, final String url, final RequestSateListener<ResponsePlatInfoVersion> listener, Map<String, String> headers) {


        ServerCallBack<ResponsePlatInfoVersion> callback = new ServerCallBack<ResponsePlatInfoVersion>(listener, new DataModelParser<ResponsePlatInfoVersion>
                (ResponsePlatInfoVersion.class) {
        })
        {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponsePlatInfoVersion data) {
                super.onSuccess(statusCode, data);

                // Although no request is checked, the reply still goes through the checker before
                // onSuccess.
                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);

        // setBodyString is not called, so this POST carries no body set by this method.
        HttpUtil.post(url).tag(context)
                .headers(headerMap)
                .enqueue(callback);
    }

    /**
     * Takes a plain Map of strings instead of a bean. The map is still round-tripped through
     * fastjson before becoming query parameters, which for string values gives an equal map, and
     * the reply is parsed as RealtimeWaterInfoResponse.
     */
    public static final void getWaterAllElementRealtimeData(final Context context, final String url, final @NonNull Map<String, String> requestParams, final RequestSateListener<RealtimeWaterInfoResponse> listener, Map<String, String> headers) {
        // The checker is applied to the map object itself rather than to a bean.
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<RealtimeWaterInfoResponse> callback = new ServerCallBack<RealtimeWaterInfoResponse>(listener, new DataModelParser<RealtimeWaterInfoResponse>(RealtimeWaterInfoResponse.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, @NonNull RealtimeWaterInfoResponse data) {
                super.onSuccess(statusCode, data);

                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);
        Map<String, String> querymap = JSON.parseObject(JSON.toJSONString(requestParams), new TypeReference<Map<String, String>>()
        {
        });
        HttpUtil.get(url).tag(context)
                .headers(headerMap)
                .params(querymap)
                .enqueue(callback);
    }

    /**
     * 昨日最大值，最小值，平均值
     */
    public static final void getYesterdayExtendsData(final Context context, final String url, final @NonNull Map<String, String> requestParams, final RequestSateListener<YesterdatExtendsInfoResponse> listener, Map<String, String> headers) {
        // Sends the Map of strings as GET query parameters, with the same round-trip as
        // getWaterAllElementRealtimeData, and parses the reply into YesterdatExtendsInfoResponse.
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<YesterdatExtendsInfoResponse> callback = new ServerCallBack<YesterdatExtendsInfoResponse>(listener, new DataModelParser<YesterdatExtendsInfoResponse>(YesterdatExtendsInfoResponse.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, @NonNull YesterdatExtendsInfoResponse data) {
                super.onSuccess(statusCode, data);

                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);
        // For a map that already holds only strings, the fastjson round-trip leaves keys and
        // values as they were.
        Map<String, String> querymap = JSON.parseObject(JSON.toJSONString(requestParams), new TypeReference<Map<String, String>>()
        {
        });
        HttpUtil.get(url).tag(context)
                .headers(headerMap)
                .params(querymap)
                .enqueue(callback);
    }

    /**
     * Takes a Map of objects and sends it as GET query parameters, parsing the reply as
     * ResponseWaterElement.
     */
    public static final void getWaterElements(final Context context, final String url, final @NonNull Map<String, Object> requestParams, final RequestSateListener<ResponseWaterElement> listener, Map<String, String> headers) {
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<ResponseWaterElement> callback = new ServerCallBack<ResponseWaterElement>(listener, new DataModelParser<ResponseWaterElement>(ResponseWaterElement.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseWaterElement data) {
                super.onSuccess(statusCode, data);

                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);
        // Values of any type are turned into strings here; an Integer 3, for instance, is sent as
        // "3".
        Map<String, String> querymap = JSON.parseObject(JSON.toJSONString(requestParams), new TypeReference<Map<String, String>>()
        {
        });
        HttpUtil.get(url).tag(context)
                .headers(headerMap)
                .params(querymap)
                .enqueue(callback);
    }

    /**
     * Posts a Map of objects as a JSON body and parses the reply as ResponseWaterElementDataInfo.
     */
    public static final void getWaterElementHistoryData(final Context context, final String url, final @NonNull Map<String, Object> requestParams, final RequestSateListener<ResponseWaterElementDataInfo> listener, Map<String, String> headers) {
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<ResponseWaterElementDataInfo> callback = new ServerCallBack<ResponseWaterElementDataInfo>(listener, new DataModelParser<ResponseWaterElementDataInfo>(ResponseWaterElementDataInfo.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseWaterElementDataInfo data) {
                super.onSuccess(statusCode, data);

                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);
        // Unlike the GET conversion, the JSONObject keeps JSON types, so a number in the map stays
        // a JSON number rather than becoming text.
        JSONObject object = JSON.parseObject(JSON.toJSONString(requestParams));
        HttpUtil.post(url).tag(context)
                .headers(headerMap)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(callback);
    }

    /**
     * Posts a Map of objects as a JSON body and delivers a WaterEvaporationResponse, using the
     * same body path as getWaterElementHistoryData.
     */
    public static final void getWaterEvaporationHistoryData(final Context context, final String url, final @NonNull Map<String, Object> requestParams,
                                                            final RequestSateListener<WaterEvaporationResponse> listener, Map<String, String> headers) {
        final NullPointerException nulException = BeanFieldNullChecker_876044352.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<WaterEvaporationResponse> callback = new ServerCallBack<WaterEvaporationResponse>(listener, new DataModelParser<WaterEvaporationResponse>(WaterEvaporationResponse.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, @NonNull WaterEvaporationResponse data) {
                super.onSuccess(statusCode, data);

                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.putAll(headers);
        // Map entries become JSONObject keys directly, so the map's keys are the field names that
        // JsonBuildUtil.getParam receives.
        JSONObject object = JSON.parseObject(JSON.toJSONString(requestParams));
        HttpUtil.post(url).tag(context)
                .headers(headerMap)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(callback);
    }

    /**
     * Posts a RequestListPicture as JSON and delivers a ResponseListPicture.
     */
    public static final void queryPicture(final Context context, final String url, final @NonNull RequestListPicture requestParams, final RequestSateListener<ResponseListPicture> listener, Map<String, String> headers) {
        final NullPointerException nullException = BeanFieldNullChecker_876044352.check(requestParams);
        if (nullException != null) {
            listener.onFailure(nullException);
            return;
        }

        ServerCallBack<ResponseListPicture> callback = new ServerCallBack<ResponseListPicture>(listener, new DataModelParser<ResponseListPicture>(ResponseListPicture.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseListPicture data) {
                super.onSuccess(statusCode, data);

                // This local shadows the outer nullException, which is in scope here because it is
                // final; the name refers to the reply check inside this method.
                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }
                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };
        // The HashMap is built with the diamond operator, but it holds the same caller headers as
        // in the other methods.
        HashMap<String, String> headerMaps = new HashMap<>();
        headerMaps.putAll(headers);
        JSONObject object = JSON.parseObject(JSON.toJSONString(requestParams));
        HttpUtil.post(url).tag(context)
                .headers(headerMaps)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(callback);
    }

    /**
     * Posts a RequestDictValuesByType as JSON and delivers a ResponseDictValuesByType, following
     * the same check, build, check sequence.
     */
    public static final void getDictValuesByType(final Context context, final String url, final @NonNull RequestDictValuesByType requestParams, final RequestSateListener<ResponseDictValuesByType> listener, Map<String, String> headers) {
        final NullPointerException nullException = BeanFieldNullChecker_876044352.check(requestParams);
        if (nullException != null) {
            listener.onFailure(nullException);
            return;
        }

        ServerCallBack<ResponseDictValuesByType> callback = new ServerCallBack<ResponseDictValuesByType>(listener, new DataModelParser<ResponseDictValuesByType>(ResponseDictValuesByType.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseDictValuesByType data) {
                super.onSuccess(statusCode, data);

                // As in queryPicture, the inner check reuses the name of the outer request-check
                // result.
                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }
                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };
        HashMap<String, String> headerMaps = new HashMap<>();
        headerMaps.putAll(headers);
        JSONObject object = JSON.parseObject(JSON.toJSONString(requestParams));
        HttpUtil.post(url).tag(context)
                .headers(headerMaps)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(callback);
    }

    /**
     * Sends the same kind of request as getStationDevList: a caller-built String posted as a JSON
     * body, with the reply parsed as ResponseStationDev.
     */
    public static final void getStationDevs(final Context context, final String url, final @NonNull String requestParams, final RequestSateListener<ResponseStationDev> listener, Map<String, String> headers) {
        final NullPointerException nullPointerException = BeanFieldNullChecker_876044352.check(requestParams);
        if (nullPointerException != null) {
            listener.onFailure(nullPointerException);
            return;
        }

        ServerCallBack<ResponseStationDev> callback = new ServerCallBack<ResponseStationDev>(listener, new DataModelParser<ResponseStationDev>(ResponseStationDev.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseStationDev data) {
                super.onSuccess(statusCode, data);

                final NullPointerException nullException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }
                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);

        // The body string is passed through untouched, and tag, headers and content type are set
        // as in the bean-based POST methods.
        HttpUtil.post(url).tag(context)
                .headers(headerMap)
                .setBodyString("application/json;charset=UTF-8", requestParams)
                .enqueue(callback);
    }

    public static final void getSiteAlarmList(final Context context, final String url, final RequestSiteAlarmList requestParams, final RequestSateListener<AlarmListResponseBean> listener, Map<String, String> headers) {
        final NullPointerException nullPointerException = BeanFieldNullChecker_876044352.check(requestParams);
        if (nullPointerException != null) {
            listener.onFailure(nullPointerException);
            return;
        }


        ServerCallBack<AlarmListResponseBean> callback = new ServerCallBack<AlarmListResponseBean>(listener, new DataModelParser<AlarmListResponseBean>(AlarmListResponseBean.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, @NonNull AlarmListResponseBean data) {
                super.onSuccess(statusCode, data);

                // The reply must pass the checker before it is delivered, even though its class
                // comes from a different package.
                final NullPointerException nullPointerException1 = BeanFieldNullChecker_876044352.check(data);
                if (nullPointerException1 != null) {
                    listener.onFailure(nullPointerException1);
                    return;
                }
                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };
        HashMap<String, String> headerMaps = new HashMap<>();
        headerMaps.putAll(headers);
        JSONObject object = JSON.parseObject(JSON.toJSONString(requestParams));
        HttpUtil.post(url).tag(context)
                .headers(headerMaps)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(callback);
    }

    /**
     * Posts an MqInfoRequestBean as JSON and delivers an MqInfoResponseBean. The listener
     * parameter is named listeners, and every failure and success path reports to that one object.
     */
    public static final void getMQInfo(final Context context, final String url, final @NonNull MqInfoRequestBean requestBean, final RequestSateListener<MqInfoResponseBean> listeners, Map<String, String> headers) {
        final NullPointerException nullPointerException = BeanFieldNullChecker_876044352.check(requestBean);
        if (nullPointerException != null) {
            listeners.onFailure(nullPointerException);
            return;
        }

        ServerCallBack<MqInfoResponseBean> callBack = new ServerCallBack<MqInfoResponseBean>(listeners, new DataModelParser<MqInfoResponseBean>(MqInfoResponseBean.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, @NonNull MqInfoResponseBean data) {
                super.onSuccess(statusCode, data);

                // The inner result shadows the outer request-check result; each check only sees
                // the object it was given.
                final NullPointerException nullPointerException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullPointerException) {
                    listeners.onFailure(nullPointerException);
                    return;
                }

                listeners.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listeners.onFailure(error);
            }
        };

        final HashMap<String, String> headerMap = new HashMap<>();
        headerMap.putAll(headers);
        // The request bean, named requestBean here, goes through the same fastjson round-trip used
        // for every bean body.
        JSONObject object = JSON.parseObject(JSON.toJSONString(requestBean));
        HttpUtil.post(url).tag(context)
                .headers(headerMap)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(callBack);
    }

    public static final void getWaterQualityList(final Context context, final String url, final RequestWaterQualityList requestParams, final RequestSateListener<ResponseWaterQualityList> listener, Map<String, String> headers)
    {
        final NullPointerException nullPointerException = BeanFieldNullChecker_876044352.check(requestParams);
        if(null != nullPointerException)
        {
            listener.onFailure(nullPointerException);
            return;
        }

        ServerCallBack<ResponseWaterQualityList> callBack = new ServerCallBack<ResponseWaterQualityList>(listener, new DataModelParser<ResponseWaterQualityList>(ResponseWaterQualityList.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseWaterQualityList data) {
                super.onSuccess(statusCode, data);

                // The reply check mirrors the request check above, so the listener receives either
                // the checked reply or the checker's exception from this override.
                final NullPointerException nullPointerException = BeanFieldNullChecker_876044352.check(data);
                if (null != nullPointerException) {
                    listener.onFailure(nullPointerException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        final HashMap<String, String> headerMap = new HashMap<>();
        headerMap.putAll(headers);
        // This is the last body built the same way as every other bean-based POST: a fastjson
        // round-trip, then JsonBuildUtil.getParam.
        JSONObject object = JSON.parseObject(JSON.toJSONString(requestParams));
        HttpUtil.post(url).tag(context)
                .headers(headerMap)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(callBack);
    }
}
