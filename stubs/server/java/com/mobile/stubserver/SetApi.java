package com.mobile.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Endpoints of the stand-in platform server that the app's settings part calls (data:
 * stubserver/set.json): the platform's media-server tree, which the settings' hidden "流域列表"
 * screen shows and the video screens log on to. (The map's station list, realTimeData/listAlarmInfo,
 * is SiteApi's.)
 */
final class SetApi {
    private SetApi() {
    }

    static JSONObject set(StubServer s) {
        return s.data("set");
    }

    static void register(StubServer s) {
        // Every media server of the platform: ms_id, ms_parent_id ("" at the top), caption, IP and
        // port; the app builds the tree from the parent ids.
        s.secured("/pangu/device/external/queryMsInfoForVideoPlay", r -> {
            JSONArray servers = set(s).getJSONArray("mediaServers");
            synchronized (servers) {
                return StubServer.ok(new JSONArray(servers));
            }
        });
    }
}
