package com.mobile.stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Endpoints of the stand-in platform server that the app's live video screen calls (data:
 * stubserver/video.json). The alarm types and the publishing of a station alarm, which the live
 * screen shares with the site detail, are served by SiteApi.
 */
final class VideoApi {
    /** status the app sends to wake a low-power device, and to put it to sleep */
    static final int WAKE = 3;
    static final int SLEEP = 2;

    private VideoApi() {
    }

    static JSONObject video(StubServer s) {
        return s.data("video");
    }

    static void register(StubServer s) {
        // Wake (status 3, enable 0) or sleep (status 2, enable 1) a low-power device; the state is
        // kept on the device so later reads show it.
        s.secured("/pangu/sl/lowPowerConsumption/V4.3.1/setDormancyWake", r -> {
            JSONObject q = r.json();
            JSONObject devices = video(s).getJSONObject("lowPowerDevices");
            JSONObject dev = devices == null ? null : devices.getJSONObject(q.getString("deviceId"));
            if (dev == null) {
                return StubServer.fail("API-COMMON-ERR-PARAM", "设备不存在或不是低功耗设备");
            }
            int status = q.getIntValue("status");
            int enable = q.getIntValue("enable");
            boolean wake = status == WAKE && enable == 0;
            boolean sleep = status == SLEEP && enable == 1;
            if (!wake && !sleep) {
                return StubServer.fail("API-COMMON-ERR-PARAM", "参数错误");
            }
            synchronized (dev) {
                dev.put("status", status);
                dev.put("dormancy", sleep);
            }
            return StubServer.ok(null);
        });
    }
}
