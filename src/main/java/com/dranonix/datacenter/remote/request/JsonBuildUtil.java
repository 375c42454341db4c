package com.dranonix.datacenter.remote.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Builds request bodies.
 */
public final class JsonBuildUtil {
    private JsonBuildUtil() {
    }

    /** The JSON body string of the given parameters. */
    public static String getParam(JSONObject param) {
        return JSON.toJSONString(param);
    }
}
