package com.mobile.stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Endpoints of the stand-in platform server that the app's start calls (data: stubserver/app.json,
 * "configFiles": properties file name -> key -> value).
 */
final class AppApi {
    static final String GET_CONFIG_INFO = "/pangu/setting/fileController/getConfigInfo";

    private AppApi() {
    }

    static void register(StubServer s) {
        // the welcome screen's config fetch: {"SFileName": file, "key": key} -> that key's value
        s.open(GET_CONFIG_INFO, r -> {
            JSONObject body = r.json();
            // fastjson writes the app's SFileName property as "sFileName"
            String fileName = body.containsKey("SFileName") ? body.getString("SFileName") : body.getString("sFileName");
            String key = body.getString("key");
            JSONObject file = s.data("app").getJSONObject("configFiles").getJSONObject(fileName);
            if (file == null || key == null || !file.containsKey(key)) {
                return StubServer.fail("API-COMMON-ERR-NOT-FOUND", "no config " + fileName + "/" + key);
            }
            return StubServer.ok(file.get(key));
        });
    }
}
