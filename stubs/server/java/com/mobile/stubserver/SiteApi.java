package com.mobile.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * Endpoints of the stand-in platform server that the app's site part calls (data:
 * stubserver/site.json): station list (water regime and water quality), station types, station
 * attributes, basic info, sensors, yesterday's evaporation, real-time water quality, captured
 * pictures, the station's open alarms, station devices and their video channels, alarm types,
 * publishing an alarm, the platform's module versions, flood config and the history series.
 * <p>
 * The area tree and the alarms are the platform's one set, kept in stubserver/alarm.json (AlarmApi):
 * a station belongs to its organisation and every organisation above it there; a published alarm is
 * added to those alarms, so the alarm list and the station's alarms show it, and a removed one
 * (removeStationAlarm) is left out of both.
 * <p>
 * History series (stage, discharge, velocity, rainfall, evaporation, water quality) are worked out
 * hour by hour from the station's parameters in the data file for the last 40 days up to now; a
 * request gets the points inside its time range.
 */
final class SiteApi {
    private static final String FMT = "yyyy-MM-dd HH:mm:ss";
    private static final int HISTORY_DAYS = 40;

    private SiteApi() {
    }

    static void register(StubServer s) {
        s.secured("/pangu/sl/stationTypeManage/queryStationTypes", r -> {
            String sttp = r.json().getString("sttp");
            JSONArray out = new JSONArray();
            for (Object o : site(s).getJSONArray("stationTypes")) {
                JSONObject t = (JSONObject) o;
                if (empty(sttp) || sttp.equals(t.getString("sttp"))) {
                    out.add(t);
                }
            }
            return StubServer.ok(out);
        });

        // Water level and rainfall list: by organisation (and below), station type and name.
        s.secured("/pangu/sl/realTimeData/listWaterRegimeInfo", r -> {
            JSONObject q = r.json();
            Set<String> orgs = orgAndBelow(s, q.getString("orgId"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject st : stations(s)) {
                if (!matches(st, orgs, q.getString("stationTypes"), q.getString("caption"))) {
                    continue;
                }
                JSONObject row = basic(s, st);
                row.put("stage", empty(st.getString("warningWaterLevel")) && !st.getJSONObject("series").containsKey("stage")
                        ? "" : fmt(stage(st, now()), 2));
                JSONObject rain = new JSONObject(true);
                if (st.getJSONObject("series").containsKey("rainPeak")) {
                    for (Object h : q.getJSONArray("realTimeRainfallHorus") == null ? new JSONArray() : q.getJSONArray("realTimeRainfallHorus")) {
                        rain.put("hour" + h, rainSum(st, now() - ((Integer) h) * 3600_000L, now()));
                    }
                }
                row.put("rainfallDataMap", rain);
                rows.add(row);
            }
            return listAnswer(rows, q.getBooleanValue("isNeedPage"), q.getIntValue("currentPage"), q.getIntValue("pageSize"));
        });

        // Water quality list: the stations holding one of the asked attributes.
        s.secured("/pangu/sl/waterQualityHome/V4.5.2/waterQualityData/queryCurByPage", r -> {
            JSONObject q = r.json();
            Set<String> orgs = orgAndBelow(s, q.getString("orgId"));
            JSONArray attributeIds = q.getJSONArray("attributeIds");
            JSONArray types = q.getJSONArray("stationTypes");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject st : stations(s)) {
                if (!matches(st, orgs, null, q.getString("caption"))
                        || (types != null && !types.isEmpty() && !types.contains(st.getString("stationType")))
                        || (attributeIds != null && !attributeIds.isEmpty() && !containsAny(st.getJSONArray("attributes"), attributeIds))) {
                    continue;
                }
                JSONObject row = new JSONObject(true);
                for (String k : new String[]{"stcd", "sId", "caption", "orgId", "orgCaption", "stationType", "longitude", "latitude"}) {
                    row.put(k, st.get(k));
                }
                row.put("dataList", qualityNow(s, st));
                rows.add(row);
            }
            return listAnswer(rows, false, 1, 0);
        });

        s.secured("/pangu/sl/stationData/getStationAttributeData", r -> {
            JSONObject st = station(s, param(r, "stcd"));
            if (st == null) {
                return StubServer.fail("API-COMMON-ERR-NOT-FOUND", "站点不存在");
            }
            JSONObject series = st.getJSONObject("series");
            long now = now();
            JSONObject c = new JSONObject(true);
            c.put("stcd", st.getString("stcd"));
            c.put("stage", series.containsKey("stage") ? fmt(stage(st, now), 2) : "");
            c.put("discharge", series.containsKey("discharge") ? fmt(discharge(st, now), 1) : "");
            c.put("velocity", series.containsKey("velocity") ? fmt(velocity(st, now), 2) : "");
            c.put("rainfall", series.containsKey("rainPeak") ? fmt(rainSum(st, startOfDay(now), now), 1) : "");
            c.put("evaporation", series.containsKey("evaporation") ? fmt(evaporation(st, startOfDay(now) - 1), 1) : "");
            c.put("url", st.getString("url"));
            return StubServer.ok(c);
        });

        // Basic info of the asked stations; orgId narrows them only when it names an organisation of the tree.
        s.secured("/pangu/sl/station/queryStationBasicInfo", r -> {
            JSONObject q = r.json();
            JSONArray stcds = q.getJSONArray("stcds");
            String orgId = q.getString("orgId");
            Set<String> orgs = isOrg(s, orgId) ? orgAndBelow(s, orgId) : null;
            JSONArray out = new JSONArray();
            for (JSONObject st : stations(s)) {
                if ((stcds == null || stcds.isEmpty() || stcds.contains(st.getString("stcd"))) && matches(st, orgs, null, null)) {
                    out.add(basic(s, st));
                }
            }
            return StubServer.ok(out);
        });

        s.secured("/pangu/sl/hydrologicInformation/queryStationSensorRealTimeDataByPage", r -> {
            JSONArray rows = site(s).getJSONObject("sensors").getJSONArray(r.json().getString("stcd"));
            return StubServer.ok(rows == null ? new JSONArray() : rows);
        });

        s.secured("/pangu/sl/waterRegime/evaporation/v4.5.5/yesterdayExtends/query", r -> {
            JSONObject st = station(s, param(r, "stcd"));
            JSONObject y = st == null ? null : site(s).getJSONObject("yesterdayExtends").getJSONObject(st.getString("stcd"));
            if (y == null) {
                return StubServer.ok(null);
            }
            JSONObject c = new JSONObject(true);
            c.put("stcd", st.getString("stcd"));
            c.put("stationName", st.getString("caption"));
            c.putAll(y);
            return StubServer.ok(c);
        });

        s.secured("/pangu/sl/waterQualityHome/v4.5.2/waterQualityData/queryCurByStcd", r -> {
            JSONObject st = station(s, param(r, "stcd"));
            JSONObject c = new JSONObject(true);
            c.put("dataList", st == null ? new JSONArray() : qualityNow(s, st));
            return StubServer.ok(c);
        });

        s.secured("/pangu/sl/waterQualityAnalyse/V4.5.2/waterQualityConfig/queryAll", r -> {
            JSONArray out = new JSONArray();
            JSONArray elements = site(s).getJSONObject("qualityElements").getJSONArray(param(r, "stcd"));
            for (Object o : elements == null ? new JSONArray() : elements) {
                JSONObject e = (JSONObject) o;
                JSONObject c = new JSONObject(true);
                for (String k : new String[]{"id", "dataType", "dataTypeName", "dataUnit", "lowerLimit", "upperLimit"}) {
                    c.put(k, e.get(k));
                }
                out.add(c);
            }
            return StubServer.ok(out);
        });

        // One water-quality element's readings (every 4 hours) inside the time range, oldest first unless sortBy is 2.
        s.secured("/pangu/sl/waterQualityAnalyse/V4.5.2/waterQualityData/queryByType", r -> {
            JSONObject q = r.json();
            JSONObject element = null;
            JSONArray elements = site(s).getJSONObject("qualityElements").getJSONArray(q.getString("stcd"));
            for (Object o : elements == null ? new JSONArray() : elements) {
                if (((JSONObject) o).getString("dataType").equals(q.getString("dataType"))) {
                    element = (JSONObject) o;
                }
            }
            List<JSONObject> rows = new ArrayList<>();
            if (element != null) {
                for (long t : hours(q.getString("startTime"), q.getString("endTime"), 4)) {
                    JSONObject row = new JSONObject(true);
                    row.put("reportTime", time(t));
                    row.put("dataValue", round(wave(element.getDoubleValue("base"), element.getDoubleValue("amp"), t), 2));
                    rows.add(row);
                }
            }
            if (q.getIntValue("sortBy") == 2) {
                java.util.Collections.reverse(rows);
            }
            return listAnswer(rows, q.getBooleanValue("isNeedPage"), q.getIntValue("currentPage"), q.getIntValue("pageSize"));
        });

        // Captured pictures of the stations, devices and types asked, inside the time range, newest first, paged.
        s.secured("/pangu/sl/alarmCapture/queryPicture", r -> {
            JSONObject q = r.json();
            JSONArray stcds = q.getJSONArray("stcds");
            JSONArray devIds = q.getJSONArray("devIds");
            JSONArray types = q.getJSONArray("types");
            JSONObject interval = q.getJSONObject("dateInterval");
            String from = interval == null ? null : interval.getString("startTime");
            String to = interval == null ? null : interval.getString("endTime");
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : site(s).getJSONArray("pictures")) {
                JSONObject p = (JSONObject) o;
                if ((stcds != null && !stcds.isEmpty() && !stcds.contains(p.getString("stcd")))
                        || (devIds != null && !devIds.isEmpty() && !devIds.contains(p.getString("devId")))
                        || (types != null && !types.isEmpty() && !types.contains(p.getString("type")))) {
                    continue;
                }
                long every = p.getIntValue("everyHours") * 3600_000L;
                long first = startOfDay(now()) - (p.getIntValue("days") - 1) * 86400_000L;
                for (long t = first; t <= now(); t += every) {
                    String time = time(t);
                    if (!inRange(time, from, to)) {
                        continue;
                    }
                    JSONObject row = new JSONObject(true);
                    row.put("stcd", p.getString("stcd"));
                    row.put("devId", p.getString("devId"));
                    row.put("devName", p.getString("devName"));
                    row.put("type", p.getString("type"));
                    row.put("time", time);
                    row.put("url", "pictures/" + p.getString("devId") + "/" + time.replaceAll("[^0-9]", "") + ".jpg");
                    rows.add(row);
                }
            }
            rows.sort((x, y) -> y.getString("time").compareTo(x.getString("time")));
            return listAnswer(rows, !q.containsKey("isNeedPage") || q.getBooleanValue("isNeedPage"), q.getIntValue("currentPage"), q.getIntValue("pageSize"));
        });

        // The stations (by organisation and name) with their open alarm types, one entry per type.
        s.secured("/pangu/sl/realTimeData/listAlarmInfo", r -> {
            JSONObject q = r.json();
            Set<String> orgs = orgAndBelow(s, q.getString("orgId"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject st : stations(s)) {
                if (!matches(st, orgs, null, q.getString("caption"))) {
                    continue;
                }
                JSONObject row = basic(s, st);
                JSONArray types = new JSONArray();
                Set<String> seen = new HashSet<>();
                for (Object o : AlarmApi.alarm(s).getJSONArray("alarms")) {
                    JSONObject a = (JSONObject) o;
                    if (!a.getBooleanValue("removed") && st.getString("stcd").equals(a.getString("stcd"))
                            && seen.add(a.getString("stationAlarmTypeId"))) {
                        JSONObject t = new JSONObject(true);
                        t.put("id", a.getString("sid"));
                        t.put("stationAlarmTypeId", a.getString("stationAlarmTypeId"));
                        t.put("stationAlarmTypeCaption", a.getString("stationAlarmTypeName"));
                        types.add(t);
                    }
                }
                row.put("alarmTypeList", types);
                rows.add(row);
            }
            return listAnswer(rows, true, q.getIntValue("currentPage"), q.getIntValue("pageSize"));
        });

        s.secured("/pangu/sl/homePageMap/listAlarmTypeInfo", r -> StubServer.ok(AlarmApi.alarm(s).getJSONArray("alarmTypes")));

        // A published alarm joins the platform's alarms (alarm.json), open, at the given time.
        s.secured("/pangu/sl/alarmMoudle/publishStationAlarm", r -> {
            JSONObject q = r.json();
            JSONObject st = station(s, q.getString("stcd"));
            JSONObject type = null;
            for (Object o : AlarmApi.alarm(s).getJSONArray("alarmTypes")) {
                if (((JSONObject) o).getString("stationAlarmTypeId").equals(q.getString("eventId"))) {
                    type = (JSONObject) o;
                }
            }
            if (st == null || type == null) {
                return StubServer.fail("API-COMMON-ERR-PARAM", st == null ? "站点不存在" : "告警类型不存在");
            }
            JSONObject a = new JSONObject(true);
            a.put("sid", "alarm-" + UUID.randomUUID());
            a.put("stcd", st.getString("stcd"));
            a.put("sDeviceId", "dev-" + st.getString("stcd"));
            a.put("stationName", st.getString("caption"));
            a.put("orgId", st.getString("orgId"));
            a.put("stationAlarmTypeId", type.getString("stationAlarmTypeId"));
            a.put("stationAlarmTypeName", type.getString("stationAlarmTypeCaption"));
            a.put("alarmType", "ALARM");
            a.put("alarmLevelName", "");
            Date when = q.getDate("time");
            a.put("alarmTime", time(when == null ? now() : when.getTime()));
            a.put("description", q.getString("description"));
            a.put("published", true);
            JSONArray alarms = AlarmApi.alarm(s).getJSONArray("alarms");
            synchronized (alarms) {
                alarms.add(a);
            }
            return StubServer.ok(a.getString("sid"));
        });

        // Body: a JSON array of station codes.
        s.secured("/pangu/sl/station/queryStationDevs", r -> {
            JSONArray stcds = r.body == null || !r.body.trim().startsWith("[") ? new JSONArray() : JSON.parseArray(r.body);
            JSONArray out = new JSONArray();
            for (Object o : site(s).getJSONArray("devices")) {
                JSONObject d = (JSONObject) o;
                if (stcds.contains(d.getString("stcd"))) {
                    out.add(d);
                }
            }
            return StubServer.ok(out);
        });

        s.secured("/pangu/sl/stationData/V4.3.0.1/listStationDevs", r -> {
            String stcd = param(r, "stcd");
            JSONArray out = new JSONArray();
            for (Object o : site(s).getJSONArray("devices")) {
                if (((JSONObject) o).getString("stcd").equals(stcd)) {
                    out.add(o);
                }
            }
            return StubServer.ok(out);
        });

        s.secured("/pangu/appmanage/queryDeviceInfoForVideoPlay", r -> {
            JSONObject v = site(s).getJSONObject("videoPlay").getJSONObject(param(r, "sId"));
            return v == null ? StubServer.fail("API-COMMON-ERR-NOT-FOUND", "设备不存在") : StubServer.ok(v);
        });

        s.secured("/pangu/systemManager/listModuleInfoAutoUpgrade", r -> {
            JSONObject c = new JSONObject(true);
            c.put("services", site(s).getJSONArray("platformServices"));
            return StubServer.ok(c);
        });

        // Body: the station code as plain text.
        s.secured("/pangu/sl/station/getRiverPreventFloodConfig", r -> {
            JSONObject st = station(s, r.body == null ? null : r.body.trim().replace("\"", ""));
            if (st == null) {
                return StubServer.ok(null);
            }
            JSONObject c = new JSONObject(true);
            c.put("stcd", st.getString("stcd"));
            c.put("ldkel", st.getIntValue("ldkel"));
            c.put("rdkel", st.getIntValue("rdkel"));
            c.put("warningWaterLevel", empty(st.getString("warningWaterLevel")) ? 0 : st.getDoubleValue("warningWaterLevel"));
            c.put("saftyWaterLevel", st.getIntValue("saftyWaterLevel"));
            return StubServer.ok(c);
        });

        // Hourly stage, discharge and velocity inside the range, newest first.
        s.secured("/pangu/sl/hydrologicInformation/queryStationHydrologicInfomationByTime", r -> {
            JSONObject q = r.json();
            JSONObject st = station(s, q.getString("stcd"));
            JSONObject interval = q.getJSONObject("dateInterval");
            List<JSONObject> rows = new ArrayList<>();
            if (st != null && interval != null) {
                JSONObject series = st.getJSONObject("series");
                for (long t : hours(interval.getString("startTime"), interval.getString("endTime"), 1)) {
                    JSONObject row = new JSONObject(true);
                    row.put("time", time(t));
                    row.put("stage", series.containsKey("stage") ? fmt(stage(st, t), 2) : "");
                    row.put("discharge", series.containsKey("discharge") ? fmt(discharge(st, t), 1) : "");
                    row.put("velocity", series.containsKey("velocity") ? fmt(velocity(st, t), 2) : "");
                    rows.add(0, row);
                }
            }
            return StubServer.ok(rows);
        });

        // Hourly rainfall inside the range with the year's running total, oldest first.
        s.secured("/pangu/sl/stationData/V4.3/queryHistoryRainfall", r -> {
            JSONObject q = r.json();
            JSONObject st = station(s, q.getString("stcd"));
            List<JSONObject> rows = new ArrayList<>();
            if (st != null && st.getJSONObject("series").containsKey("rainPeak")) {
                List<Long> hours = hours(q.getString("startTime"), q.getString("endTime"), 1);
                double total = hours.isEmpty() ? 0 : rainSum(st, startOfYear(hours.get(0)), hours.get(0) - 3600_000L);
                for (long t : hours) {
                    double v = rain(st, t);
                    total += v;
                    JSONObject row = new JSONObject(true);
                    row.put("time", time(t));
                    row.put("value", round(v, 1));
                    row.put("yearAccumulateValue", round(total, 1));
                    rows.add(row);
                }
            }
            return StubServer.ok(rows);
        });

        // Daily evaporation inside the range; a day above 4 mm is flagged as an alarm.
        s.secured("/pangu/sl/waterRegime/evaporation/4.5.4/query", r -> {
            JSONObject q = r.json();
            JSONObject st = station(s, q.getString("stcd"));
            List<JSONObject> rows = new ArrayList<>();
            if (st != null && st.getJSONObject("series").containsKey("evaporation")) {
                Long from = parse(q.getString("startTime"));
                Long to = parse(q.getString("endTime"));
                long first = Math.max(startOfDay(from == null ? 0 : from), startOfDay(now()) - HISTORY_DAYS * 86400_000L);
                long last = Math.min(to == null ? now() : to, startOfDay(now()) - 1);
                double total = 0;
                for (long d = startOfYear(first); d < first; d += 86400_000L) {
                    total += evaporation(st, d);
                }
                for (long d = first; d <= last; d += 86400_000L) {
                    double v = round(evaporation(st, d), 1);
                    total += v;
                    JSONObject row = new JSONObject(true);
                    row.put("stcd", st.getString("stcd"));
                    row.put("stationName", st.getString("caption"));
                    row.put("date", time(d).substring(0, 10));
                    row.put("chartTime", time(d).substring(5, 10));
                    row.put("evaporation", v);
                    row.put("yearAccumulateEvaporation", round(total, 1));
                    row.put("ifOccurAlarm", v > 4.0 ? 1 : 0);
                    rows.add(row);
                }
            }
            if (q.getIntValue("isDesc") == 1) {
                java.util.Collections.reverse(rows);
            }
            return listAnswer(rows, q.getBooleanValue("isNeedPage"), q.getIntValue("currentPage"), q.getIntValue("pageSize"));
        });
    }

    static JSONObject site(StubServer s) {
        return s.data("site");
    }

    private static List<JSONObject> stations(StubServer s) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : site(s).getJSONArray("stations")) {
            out.add((JSONObject) o);
        }
        return out;
    }

    private static JSONObject station(StubServer s, String stcd) {
        for (JSONObject st : stations(s)) {
            if (st.getString("stcd").equals(stcd)) {
                return st;
            }
        }
        return null;
    }

    /** A station in the platform's record form, with its attributes. */
    private static JSONObject basic(StubServer s, JSONObject st) {
        JSONObject row = new JSONObject(true);
        for (String k : st.keySet()) {
            if (!"attributes".equals(k) && !"series".equals(k)) {
                row.put(k, st.get(k));
            }
        }
        row.put("warningWaterLevel", st.getString("warningWaterLevel"));
        JSONArray attributes = new JSONArray();
        for (Object id : st.getJSONArray("attributes")) {
            JSONObject a = new JSONObject(true);
            a.put("id", id);
            a.put("caption", site(s).getJSONObject("attributeCaptions").getString((String) id));
            a.put("stcd", st.getString("stcd"));
            attributes.add(a);
        }
        row.put("stationAttributes", attributes);
        return row;
    }

    private static boolean matches(JSONObject st, Set<String> orgs, String stationType, String caption) {
        return (orgs == null || orgs.contains(st.getString("orgId")))
                && (empty(stationType) || stationType.equals(st.getString("stationType")))
                && (empty(caption) || st.getString("caption").contains(caption.trim()));
    }

    private static boolean containsAny(JSONArray have, JSONArray wanted) {
        for (Object w : wanted) {
            if (have.contains(w)) {
                return true;
            }
        }
        return false;
    }

    /** The latest reading of each water-quality element of the station; outRange 1 outside its limits. */
    private static JSONArray qualityNow(StubServer s, JSONObject st) {
        JSONArray out = new JSONArray();
        JSONArray elements = site(s).getJSONObject("qualityElements").getJSONArray(st.getString("stcd"));
        long t = ceilHour(now()) - 3600_000L;
        for (Object o : elements == null ? new JSONArray() : elements) {
            JSONObject e = (JSONObject) o;
            double v = round(wave(e.getDoubleValue("base"), e.getDoubleValue("amp"), t), 2);
            JSONObject c = new JSONObject(true);
            for (String k : new String[]{"id", "dataType", "dataTypeName", "dataUnit", "lowerLimit", "upperLimit"}) {
                c.put(k, e.get(k));
            }
            c.put("dataValue", String.valueOf(v));
            c.put("outRange", v < e.getDoubleValue("lowerLimit") || v > e.getDoubleValue("upperLimit") ? 1 : 0);
            c.put("reportTime", time(t));
            out.add(c);
        }
        return out;
    }

    private static JSONObject listAnswer(List<JSONObject> rows, boolean paged, int page, int size) {
        JSONObject o = StubServer.ok(StubServer.page(rows, page, paged ? size : 0));
        o.put("count", rows.size());
        return o;
    }

    // ---- organisations (the platform's area tree, alarm.json) ----

    private static boolean isOrg(StubServer s, String orgId) {
        if (empty(orgId)) {
            return false;
        }
        for (Object o : AlarmApi.alarm(s).getJSONArray("areaTree")) {
            JSONObject n = (JSONObject) o;
            if (!n.getBooleanValue("device") && orgId.equals(n.getString("orgId"))) {
                return true;
            }
        }
        return false;
    }

    /** The organisation and every organisation below it; null (no filter) for none. */
    private static Set<String> orgAndBelow(StubServer s, String orgId) {
        if (empty(orgId)) {
            return null;
        }
        Set<String> orgs = new LinkedHashSet<>();
        orgs.add(orgId);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (Object o : AlarmApi.alarm(s).getJSONArray("areaTree")) {
                JSONObject n = (JSONObject) o;
                if (!n.getBooleanValue("device") && orgs.contains(n.getString("parentId")) && orgs.add(n.getString("orgId"))) {
                    grew = true;
                }
            }
        }
        return orgs;
    }

    // ---- the series, worked out from the station's parameters ----

    private static double wave(double base, double amp, long t) {
        double hour = t / 3600_000.0;
        return base + amp * Math.sin(2 * Math.PI * hour / 24.0);
    }

    private static double stage(JSONObject st, long t) {
        JSONObject p = st.getJSONObject("series");
        return wave(p.getDoubleValue("stage"), p.getDoubleValue("stageAmp"), t);
    }

    private static double discharge(JSONObject st, long t) {
        JSONObject p = st.getJSONObject("series");
        return wave(p.getDoubleValue("discharge"), p.getDoubleValue("discharge") * 0.1, t);
    }

    private static double velocity(JSONObject st, long t) {
        JSONObject p = st.getJSONObject("series");
        return wave(p.getDoubleValue("velocity"), p.getDoubleValue("velocity") * 0.1, t);
    }

    /** Rain falls from 14:00 to 18:00 every third day, heaviest at 16:00. */
    private static double rain(JSONObject st, long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        long day = startOfDay(t) / 86400_000L;
        int h = c.get(Calendar.HOUR_OF_DAY);
        if (day % 3 != 0 || h < 14 || h > 18) {
            return 0;
        }
        return round(st.getJSONObject("series").getDoubleValue("rainPeak") * (1 - Math.abs(h - 16) / 3.0), 1);
    }

    private static double rainSum(JSONObject st, long from, long to) {
        double sum = 0;
        for (long t = ceilHour(from); t <= to; t += 3600_000L) {
            sum += rain(st, t);
        }
        return round(sum, 1);
    }

    private static double evaporation(JSONObject st, long day) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day);
        return st.getJSONObject("series").getDoubleValue("evaporation") + 1.2 * Math.sin(c.get(Calendar.DAY_OF_YEAR) / 3.0);
    }

    /** The whole hours (every step hours) inside [from, to], no earlier than 40 days ago and no later than now. */
    private static List<Long> hours(String from, String to, int step) {
        Long f = parse(from);
        Long e = parse(to);
        long first = Math.max(f == null ? 0 : f, startOfDay(now()) - HISTORY_DAYS * 86400_000L);
        long last = Math.min(e == null ? now() : e, now());
        List<Long> out = new ArrayList<>();
        for (long t = ceilHour(first); t <= last; t += 3600_000L) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(t);
            if (c.get(Calendar.HOUR_OF_DAY) % step == 0) {
                out.add(t);
            }
        }
        return out;
    }

    // ---- times ----

    private static long now() {
        return System.currentTimeMillis();
    }

    private static long ceilHour(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        boolean whole = c.get(Calendar.MINUTE) == 0 && c.get(Calendar.SECOND) == 0 && c.get(Calendar.MILLISECOND) == 0;
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (!whole) {
            c.add(Calendar.HOUR_OF_DAY, 1);
        }
        return c.getTimeInMillis();
    }

    private static long startOfDay(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static long startOfYear(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startOfDay(t));
        c.set(Calendar.DAY_OF_YEAR, 1);
        return c.getTimeInMillis();
    }

    private static String time(long t) {
        return new SimpleDateFormat(FMT, Locale.CHINA).format(new Date(t));
    }

    /** "yyyy-MM-dd", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss"; null when empty or not a time. */
    private static Long parse(String time) {
        if (empty(time)) {
            return null;
        }
        String t = time.trim();
        String pattern = t.length() <= 10 ? "yyyy-MM-dd" : t.length() <= 16 ? "yyyy-MM-dd HH:mm" : FMT;
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(t).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    private static boolean inRange(String time, String from, String to) {
        Long t = parse(time);
        Long f = parse(from);
        Long e = parse(to);
        return t != null && (f == null || t >= f) && (e == null || t <= e);
    }

    private static String param(StubServer.Request r, String name) {
        String v = r.query.get(name);
        return v != null ? v : r.json().getString(name);
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static double round(double v, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(v * f) / f;
    }

    private static String fmt(double v, int digits) {
        return String.format(Locale.ROOT, "%." + digits + "f", v);
    }
}
