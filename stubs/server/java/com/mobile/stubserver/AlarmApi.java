/*
 * Registers handlers through s.secured for alarm lists, one alarm's detail, station alarm removal,
 * one level of the area tree, judgement missions and dictionaries. All of them read one shared
 * JSON object through alarm(), which rewrites the relative times once under a lock on that object.
 * removeStationAlarm and updateStatus write into that same object, so later calls see their
 * changes.
 */
package com.mobile.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Endpoints of the stand-in platform server that the app's alarm and alarm judgement parts call
 * (data: stubserver/alarm.json). Times in the data written "today HH:mm:ss" or "yesterday
 * HH:mm:ss" are dated when the data is first read. Judgements and removed alarms are kept.
 */
final class AlarmApi {
    private AlarmApi() {
    }

    static void register(StubServer s) {
        s.secured("/pangu/sl/alarmMoudle/listAlarmTypeInfo", r -> StubServer.ok(alarm(s).getJSONArray("alarmTypes")));

        s.secured("/pangu/sl/alarmMoudle/listAlarmInfo", r -> {
            JSONObject q = r.json();
            JSONArray types = q.getJSONArray("alarmTypes");
            JSONArray stcds = q.getJSONArray("stcds");
            Set<String> orgs = orgAndBelow(s, q.getString("orgId"));
            String from = bound(q.getString("startTime"), ":00");
            String to = bound(q.getString("endTime"), ":59");
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : alarm(s).getJSONArray("alarms")) {
                JSONObject a = (JSONObject) o;
                if (a.getBooleanValue("removed")
                        || (types != null && !types.isEmpty() && !types.contains(a.getString("stationAlarmTypeId")))
                        || (stcds != null && !stcds.isEmpty() && !stcds.contains(a.getString("stcd")))
                        || (orgs != null && !orgs.contains(a.getString("orgId")))
                        || !inRange(a.getString("alarmTime"), from, to)) {
                    continue;
                }
                rows.add(a);
            }
            // Sorts newest first by comparing the time strings as text, which follows time order
            // for the fixed-width dated form.
            rows.sort((x, y) -> y.getString("alarmTime").compareTo(x.getString("alarmTime")));
            return StubServer.ok(StubServer.page(rows, q.getIntValue("currentPage"), q.getIntValue("pageSize")));
        });

        // One alarm by id (a pushed alarm's detail), in the platform's record form.
        s.secured("/pangu/appmanage/getAlarmParticulars", r -> {
            String id = r.json().getString("id");
            JSONArray out = new JSONArray();
            for (Object o : alarm(s).getJSONArray("alarms")) {
                JSONObject a = (JSONObject) o;
                if (a.getString("sid").equals(id)) {
                    JSONObject d = new JSONObject(true);
                    d.put("sId", a.getString("sid"));
                    d.put("sDeviceId", a.getString("sDeviceId"));
                    d.put("sDeviceName", a.getString("stationName"));
                    d.put("sAlarmTypeId", a.getString("stationAlarmTypeId"));
                    d.put("sAlarmEventName", a.getString("stationAlarmTypeName"));
                    d.put("sDescribe", a.getString("description"));
                    d.put("sAlarmLevelName", a.getString("alarmLevelName"));
                    d.put("dtTime", a.getString("alarmTime"));
                    out.add(d);
                }
            }
            JSONObject o = StubServer.ok(out);
            o.put("count", out.size());
            return o;
        });

        // Cancels the open alarms of one station; later lists leave them out.
        s.secured("/pangu/sl/alarmMoudle/removeStationAlarm", r -> {
            // The site screen sends the station code as a query parameter (GET).
            String stcd = r.query.containsKey("stcd") ? r.query.get("stcd") : r.json().getString("stcd");
            for (Object o : alarm(s).getJSONArray("alarms")) {
                JSONObject a = (JSONObject) o;
                if (a.getString("stcd").equals(stcd)) {
                    a.put("removed", true);
                }
            }
            return StubServer.ok(null);
        });

        // One level of the area tree: the root organisations (sCode in rootCodes), or the children
        // of parentId; devices only of the asked device types.
        s.secured("/pangu/device/queryDeviceOrgTree", r -> {
            JSONObject q = r.json();
            boolean root = q.getBooleanValue("isRoot");
            JSONArray rootCodes = q.getJSONArray("rootCodes");
            JSONArray deviceTypes = q.getJSONArray("deviceTypeList");
            String parentId = q.getString("parentId");
            JSONArray out = new JSONArray();
            for (Object o : alarm(s).getJSONArray("areaTree")) {
                JSONObject n = (JSONObject) o;
                boolean match = root
                        ? rootCodes != null && rootCodes.contains(n.getString("sCode"))
                        : parentId != null && parentId.equals(n.getString("parentId"));
                if (match && n.getBooleanValue("device") && deviceTypes != null && !deviceTypes.isEmpty()
                        && !deviceTypes.contains(n.getString("deviceType"))) {
                    match = false;
                }
                if (match) {
                    out.add(n);
                }
            }
            JSONObject o = StubServer.ok(out);
            o.put("count", out.size());
            return o;
        });

        s.secured("/pangu/sl/alarmMission/v4.5.1/mission/queryCountByPage", r -> {
            int count = 0;
            for (Object o : alarm(s).getJSONArray("judgements")) {
                if ("1".equals(((JSONObject) o).getString("alarmMissionStatus"))) {
                    count++;
                }
            }
            return StubServer.ok(count);
        });

        s.secured("/pangu/sl/alarmMission/v4.5.1/mission/queryByPage", r -> {
            JSONObject q = r.json();
            JSONArray types = q.getJSONArray("stationAlarmTypeIdList");
            String status = q.getString("alarmMissionStatus");
            String from = bound(q.getString("startTime"), ":00");
            String to = bound(q.getString("endTime"), ":59");
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : alarm(s).getJSONArray("judgements")) {
                JSONObject j = (JSONObject) o;
                if ((types != null && !types.isEmpty() && !types.contains(j.getString("stationAlarmTypeId")))
                        || (status != null && !status.equals(j.getString("alarmMissionStatus")))
                        || !inRange(j.getString("alarmTime"), from, to)) {
                    continue;
                }
                rows.add(j);
            }
            rows.sort((x, y) -> y.getString("alarmTime").compareTo(x.getString("alarmTime")));
            boolean paged = !q.containsKey("isNeedPage") || q.getBooleanValue("isNeedPage");
            return StubServer.ok(StubServer.page(rows, q.getIntValue("currentPage"), paged ? q.getIntValue("pageSize") : 0));
        });

        s.secured("/pangu/sl/alarmMission/v4.5.1/mission/queryStationJudgeById", r -> {
            JSONObject j = judgement(s, r.json().getString("alarmMissionId"));
            return j == null ? StubServer.fail("API-COMMON-ERR-NOT-FOUND", "研判任务不存在") : StubServer.ok(j);
        });

        // Judges an unhandled mission: type is the new status; reName, reMark and the description are kept.
        s.secured("/pangu/sl/alarmMission/v4.5.1/mission/updateStatus", r -> {
            JSONObject q = r.json();
            JSONObject j = judgement(s, q.getString("id"));
            if (j == null) {
                return StubServer.fail("API-COMMON-ERR-NOT-FOUND", "研判任务不存在");
            }
            if (!"1".equals(j.getString("alarmMissionStatus"))) {
                return StubServer.fail("API-COMMON-ERR-STATUS", "该报警已研判");
            }
            String type = q.getString("type");
            String caption = alarm(s).getJSONObject("missionStatus").getString(type);
            if (caption == null || "1".equals(type)) {
                return StubServer.fail("API-COMMON-ERR-PARAM", "研判结果无效");
            }
            j.put("alarmMissionStatus", type);
            j.put("alarmMissionStatusCaption", caption);
            j.put("alarmRename", q.getString("reName"));
            j.put("alarmRemark", q.getString("reMark"));
            j.put("alarmJudgeDescription", q.getString("description"));
            j.put("judgeUser", s.tokens.get(r.header("token")));
            return StubServer.ok(null);
        });

        s.secured("/pangu/setting/dictController/getDictValuesByType", r -> {
            JSONArray values = alarm(s).getJSONObject("dict").getJSONArray(r.json().getString("sTag"));
            if (values == null) { // the site part's dictionaries (station display dimensions, picture types)
                values = SiteApi.site(s).getJSONObject("dict").getJSONArray(r.json().getString("sTag"));
            }
            return StubServer.ok(values == null ? new JSONArray() : values);
        });
    }

    /** The alarm data, its relative times dated on first read. */
    static JSONObject alarm(StubServer s) {
        JSONObject d = s.data("alarm");
        synchronized (d) {
            // The flag makes the rewrite run only on the first read, dated from that day; a time
            // that is already absolute comes back from dated() unchanged.
            if (!d.getBooleanValue("dated")) {
                for (String list : new String[]{"alarms", "judgements"}) {
                    for (Object o : d.getJSONArray(list)) {
                        JSONObject row = (JSONObject) o;
                        row.put("alarmTime", dated(row.getString("alarmTime")));
                    }
                }
                d.put("dated", true);
            }
        }
        return d;
    }

    private static String dated(String time) {
        Calendar day = Calendar.getInstance();
        if (time.startsWith("today ")) {
            time = time.substring(6);
        } else if (time.startsWith("yesterday ")) {
            time = time.substring(10);
            day.add(Calendar.DATE, -1);
        } else {
            return time;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime()) + " " + time;
    }

    private static JSONObject judgement(StubServer s, String id) {
        for (Object o : alarm(s).getJSONArray("judgements")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** "yyyy-MM-dd HH:mm" made "yyyy-MM-dd HH:mm:ss" with the given seconds; empty stays null. */
    private static String bound(String time, String seconds) {
        if (time == null || time.trim().isEmpty()) {
            return null;
        }
        time = time.trim();
        // Only a 16-character value gains the seconds, so an end time of 08:30 becomes 08:30:59
        // and still takes in alarms within that minute; a value of any other length passes through
        // unchanged.
        return time.length() == 16 ? time + seconds : time;
    }

    private static boolean inRange(String time, String from, String to) {
        return (from == null || time.compareTo(from) >= 0) && (to == null || time.compareTo(to) <= 0);
    }

    /** The organisation and every organisation below it in the area tree; null for no filter. */
    private static Set<String> orgAndBelow(StubServer s, String orgId) {
        if (orgId == null || orgId.isEmpty()) {
            return null;
        }
        Set<String> orgs = new HashSet<>();
        orgs.add(orgId);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (Object o : alarm(s).getJSONArray("areaTree")) {
                JSONObject n = (JSONObject) o;
                // Full passes repeat until one adds nothing, so descendants are found whatever the
                // order of the tree rows. Device nodes are skipped, and the loop ends because the
                // set can only grow up to the organisations in the tree.
                if (!n.getBooleanValue("device") && orgs.contains(n.getString("parentId")) && orgs.add(n.getString("orgId"))) {
                    grew = true;
                }
            }
        }
        return orgs;
    }
}
