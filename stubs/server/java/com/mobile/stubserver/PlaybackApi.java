package com.mobile.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Endpoints of the stand-in platform server that the app's recorded and alarm playback screens
 * call (data: stubserver/playback.json): the storage-server list (old and new path), the record
 * templates of a camera in a time range, the device of an alarm and the channel of an alarm for
 * playback. Times are "yyyy-MM-dd HH:mm:ss", so they compare as text.
 */
final class PlaybackApi {
    private PlaybackApi() {
    }

    static void register(StubServer s) {
        StubServer.Handler storageServers = r -> {
            JSONObject body = r.json();
            boolean detail = "true".equals(body.getString("isDetailInfo"));
            JSONArray out = new JSONArray();
            for (Object o : playback(s).getJSONArray("storageServers")) {
                JSONObject server = (JSONObject) o;
                if (detail) {
                    out.add(server);
                } else {
                    JSONObject brief = new JSONObject(true);
                    brief.put("sId", server.getString("sId"));
                    brief.put("sName", server.getString("sName"));
                    out.add(brief);
                }
            }
            if ("true".equals(body.getString("isPage"))) {
                return StubServer.ok(StubServer.page(out, body.getIntValue("pageNum"), body.getIntValue("pageSize")));
            }
            return StubServer.ok(out);
        };
        s.secured("/pangu/device/middleware/queryAllMiddlewareInfo", storageServers);
        s.secured("/pangu/recCenterStorage/queryAllMiddlewareInfo", storageServers);

        // Templates of the camera whose validity overlaps the asked range.
        s.secured("/pangu/appmanage/getRecTemplate", r -> {
            JSONObject body = r.json();
            String cameraId = body.getString("cameraId");
            String start = body.getString("startTime");
            String end = body.getString("endTime");
            if (cameraId == null || start == null || end == null) {
                return StubServer.fail("API-COMMON-ERR-PARAM", "cameraId, startTime and endTime are required");
            }
            JSONArray out = new JSONArray();
            for (Object o : playback(s).getJSONArray("recTemplates")) {
                JSONObject t = (JSONObject) o;
                if (cameraId.equals(t.getString("cameraId"))
                        && t.getString("validFrom").compareTo(end) <= 0 && t.getString("validTo").compareTo(start) >= 0) {
                    out.add(t);
                }
            }
            return StubServer.ok(out);
        });

        // The channel device that recorded the alarm device sId.
        s.secured("/pangu/appmanage/queryDeviceInfoForVideoPlay", r -> {
            // a station camera's full play record (site part, stubserver/site.json) when it has one
            JSONObject full = SiteApi.site(s).getJSONObject("videoPlay").getJSONObject(r.query.get("sId"));
            if (full != null) {
                return StubServer.ok(full);
            }
            String chDeviceId = playback(s).getJSONObject("alarmDevices").getString(r.query.get("sId"));
            if (chDeviceId == null) {
                return StubServer.fail("API-COMMON-ERR-NOT-FOUND", "no video device for " + r.query.get("sId"));
            }
            JSONObject content = new JSONObject(true);
            content.put("chDeviceId", chDeviceId);
            return StubServer.ok(content);
        });

        // The channel to play an alarm back on: stcd is the alarm's station or its channel
        // device; alarmId must be an alarm of that station.
        s.secured("/pangu/sl/alarmMoudle/queryDeviceInfoForVideoPlay", r -> {
            JSONObject body = r.json();
            String stcd = body.getString("stcd");
            String alarmId = body.getString("alarmId");
            for (Object o : playback(s).getJSONArray("alarmChannels")) {
                JSONObject entry = (JSONObject) o;
                if (entry.getString("stcd").equals(stcd) || entry.getString("chDeviceId").equals(stcd)) {
                    if (!alarmOfStation(s, alarmId, entry.getString("stcd"))) {
                        return StubServer.fail("API-COMMON-ERR-NOT-FOUND", "no alarm " + alarmId + " at " + stcd);
                    }
                    return StubServer.ok(entry.getJSONObject("channel"));
                }
            }
            return StubServer.fail("API-COMMON-ERR-NOT-FOUND", "no video channel for " + stcd);
        });
    }

    private static boolean alarmOfStation(StubServer s, String alarmId, String stcd) {
        JSONArray alarms = s.data("alarm").getJSONArray("alarms");
        if (alarms == null) {
            return false;
        }
        for (Object o : alarms) {
            JSONObject alarm = (JSONObject) o;
            if (alarm.getString("sid").equals(alarmId)) {
                return stcd.equals(alarm.getString("stcd"));
            }
        }
        return false;
    }

    private static JSONObject playback(StubServer s) {
        return s.data("playback");
    }
}
