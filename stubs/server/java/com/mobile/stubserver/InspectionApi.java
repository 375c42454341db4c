package com.mobile.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Endpoints of the stand-in platform server that the app's inspection part calls (data:
 * stubserver/inspection.json): the work-order workflow (report, dispatch, handle, check, send back,
 * re-apply) with its task lists and history, the order detail, the inspection config, the handler
 * list and phone, and the file upload. Each step the app posts changes the order in memory, so the
 * lists, the detail and the history show it afterwards. The report-type dictionary (tag XJSB_SBLX)
 * is served from this part's "dict" by the shared dictionary endpoint (LoginApi).
 *
 * An order in the data: the record's fields, its workflow ("processId", "currentTask" = the open task
 * {taskId, taskKey, taskName, assignee | candidateGroups}, null once finished), "history" (finished
 * tasks with their comments) and "resources" (files, each with the task it was added in). Times
 * written "today HH:mm:ss" or "today-N HH:mm:ss" are read as that day.
 */
final class InspectionApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern RELATIVE_DAY = Pattern.compile("^today(-(\\d+))? (.*)$");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern SERVICE_ID = Pattern.compile("name=\"serviceId\"\\r?\\n(?:[^\\r\\n]*\\r?\\n)*?\\r?\\n([^\\r\\n]*)");
    private static int sequence = 100;

    private InspectionApi() {
    }

    static void register(StubServer s) {
        s.secured("/pangu/workflowSearch/queryWaitTask", r -> waitTasks(s, r));
        s.secured("/pangu/workflowSearch/queryMyPartakeTask", r -> partakeTasks(s, r));
        s.secured("/pangu/workflowSearch/queryMyStartedTask", r -> startedTasks(s, r));
        s.secured("/pangu/workflowSearch/queryHisTaskByProcess", r -> history(s, r));
        s.secured("/pangu/inspection/getDetailByInspectionId", r -> detail(s, r));
        s.secured("/pangu/inspection/addInspectionInfo", r -> addInspection(s, r));
        s.secured("/pangu/inspection/handleProcess", r -> handleProcess(s, r));
        s.secured("/pangu/inspectionConfig/queryInspectionInfo", r -> StubServer.ok(data(s).getJSONObject("config")));
        s.secured("/pangu/fileStorage/batchUpload", r -> upload(s, r));
        s.secured("/pangu/auth/user/getAllUsers", r -> users(s, r));
        s.secured("/pangu/auth/authExportCtrl/exportUserExtendInfo", r -> userExtendInfo(s, r));
    }

    // ---------------------------------------------------------------------------------- data

    private static JSONObject data(StubServer s) {
        JSONObject d = s.data("inspection");
        synchronized (d) {
            if (!d.containsKey("resolved")) {
                for (Object o : orders(d)) {
                    JSONObject order = (JSONObject) o;
                    order.put("dtTime", resolveTime(order.getString("dtTime")));
                    for (Object h : history(order)) {
                        for (Object c : ((JSONObject) h).getJSONArray("comments")) {
                            JSONObject comment = (JSONObject) c;
                            comment.put("time", resolveTime(comment.getString("time")));
                        }
                    }
                }
                d.put("resolved", true);
            }
        }
        return d;
    }

    private static String resolveTime(String time) {
        Matcher m = time == null ? null : RELATIVE_DAY.matcher(time);
        if (m == null || !m.matches()) {
            return time;
        }
        int daysAgo = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
        return LocalDate.now().minusDays(daysAgo) + " " + m.group(3);
    }

    private static JSONArray orders(JSONObject d) {
        JSONArray orders = d.getJSONArray("orders");
        if (orders == null) {
            orders = new JSONArray();
            d.put("orders", orders);
        }
        return orders;
    }

    private static JSONArray history(JSONObject order) {
        JSONArray history = order.getJSONArray("history");
        if (history == null) {
            history = new JSONArray();
            order.put("history", history);
        }
        return history;
    }

    private static JSONObject user(StubServer s, StubServer.Request r) {
        return LoginApi.user(s, s.tokens.get(r.header("token")));
    }

    private static JSONObject payload(StubServer.Request r) {
        JSONObject payload = r.json().getJSONObject("payload");
        return payload == null ? new JSONObject() : payload;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static synchronized String nextId(String prefix) {
        return prefix + "-" + (++sequence);
    }

    private static JSONObject findOrder(JSONObject d, String id) {
        for (Object o : orders(d)) {
            JSONObject order = (JSONObject) o;
            if (id != null && id.equals(order.getString("sId"))) {
                return order;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------------------ task lists

    /** Orders whose open task waits for the user (assigned to them or to one of their groups). */
    private static Object waitTasks(StubServer s, StubServer.Request r) {
        JSONObject p = payload(r);
        JSONObject d = data(s);
        synchronized (d) {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : orders(d)) {
                JSONObject order = (JSONObject) o;
                JSONObject task = order.getJSONObject("currentTask");
                if (task == null || !matchesFilters(order, p) || !taskKeyMatches(task.getString("taskKey"), p)) {
                    continue;
                }
                if (waitsFor(task, p.getString("sUserId"), p.getJSONArray("groupIds"))) {
                    rows.add(order);
                }
            }
            return listAnswer(rows, p, true);
        }
    }

    /** Orders in which the user finished a task (of the task key asked for). */
    private static Object partakeTasks(StubServer s, StubServer.Request r) {
        JSONObject p = payload(r);
        JSONObject d = data(s);
        synchronized (d) {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : orders(d)) {
                JSONObject order = (JSONObject) o;
                if (!matchesFilters(order, p)) {
                    continue;
                }
                for (Object h : history(order)) {
                    JSONObject done = (JSONObject) h;
                    if (p.getString("sUserId") != null && p.getString("sUserId").equals(done.getString("assignee"))
                            && taskKeyMatches(done.getString("taskKey"), p)) {
                        rows.add(order);
                        break;
                    }
                }
            }
            return listAnswer(rows, p, false);
        }
    }

    /** Orders the user reported: still running (isFinished false) or finished. */
    private static Object startedTasks(StubServer s, StubServer.Request r) {
        JSONObject p = payload(r);
        boolean finished = p.getBooleanValue("isFinished");
        JSONObject d = data(s);
        synchronized (d) {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : orders(d)) {
                JSONObject order = (JSONObject) o;
                if (matchesFilters(order, p) && p.getString("sUserId") != null
                        && p.getString("sUserId").equals(order.getString("sUploadPersonId"))
                        && finished == (order.getJSONObject("currentTask") == null)) {
                    rows.add(order);
                }
            }
            return listAnswer(rows, p, !finished);
        }
    }

    private static boolean taskKeyMatches(String taskKey, JSONObject p) {
        String wanted = p.getString("taskKey");
        return wanted == null || wanted.isEmpty() || wanted.equals(taskKey);
    }

    private static boolean waitsFor(JSONObject task, String userId, JSONArray groupIds) {
        if (userId != null && userId.equals(task.getString("assignee"))) {
            return true;
        }
        JSONArray groups = task.getJSONArray("candidateGroups");
        if (groups != null && groupIds != null) {
            for (Object g : groups) {
                if (groupIds.contains(g)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Report time within dtStartTime..dtEndTime and report type sUploadType, each when given. */
    private static boolean matchesFilters(JSONObject order, JSONObject p) {
        String time = order.getString("dtTime");
        String start = p.getString("dtStartTime");
        String end = p.getString("dtEndTime");
        if (start != null && (time == null || time.compareTo(start) < 0)) {
            return false;
        }
        if (end != null && (time == null || time.compareTo(end) > 0)) {
            return false;
        }
        String type = p.getString("sUploadType");
        return type == null || type.isEmpty() || type.equals(order.getString("uploadType"));
    }

    /**
     * Newest report first, one page; each row a group: the order, and for open tasks a second item
     * with the workflow ids. The envelope's count is the number of rows on all pages.
     */
    private static JSONObject listAnswer(List<JSONObject> rows, JSONObject p, boolean withTask) {
        rows.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.getString("dtTime"))).reversed());
        JSONObject pagination = p.getJSONObject("pagination");
        int pageNum = pagination == null ? 1 : pagination.getIntValue("pageNum");
        int pageSize = pagination == null ? 0 : pagination.getIntValue("pageSize");
        JSONArray groups = new JSONArray();
        for (Object o : StubServer.page(rows, pageNum, pageSize)) {
            JSONObject order = (JSONObject) o;
            JSONArray group = new JSONArray();
            group.add(row(order));
            if (withTask && order.getJSONObject("currentTask") != null) {
                group.add(taskIds(order));
            }
            groups.add(group);
        }
        JSONObject answer = StubServer.ok(groups);
        answer.put("count", rows.size());
        return answer;
    }

    private static JSONObject row(JSONObject order) {
        JSONObject row = new JSONObject(true);
        row.put("S_ID", order.getString("sId"));
        row.put("CODE", order.getString("code"));
        row.put("STATUS", order.getString("status"));
        row.put("DESCRIPTION", order.getString("description"));
        row.put("DTTIME", order.getString("dtTime"));
        row.put("DT_CREATE_TIME", order.getString("dtTime"));
        row.put("UPLOADPOSITION", order.getString("uploadPosition"));
        row.put("UPLOADTYPE", order.getString("uploadType"));
        row.put("UPLOADPERSON", order.getString("uploadPerson"));
        row.put("CONTACT", order.getString("contact"));
        row.put("CONTACTPHONE", order.getString("contactPhone"));
        row.put("HANDLEPERSON", order.getString("handlePerson"));
        row.put("HANDLEPHONE", order.getString("handlePhone"));
        row.put("HANDLERESULT", order.getString("handleResult"));
        row.put("APPRAISERESULT", order.getString("appraiseResult"));
        row.put("LNT", order.getString("lnt"));
        row.put("LAT", order.getString("lat"));
        JSONObject task = order.getJSONObject("currentTask");
        row.put("S_TASK_NAME", task == null ? null : task.getString("taskKey"));
        row.putAll(taskIds(order));
        return row;
    }

    private static JSONObject taskIds(JSONObject order) {
        JSONObject ids = new JSONObject(true);
        JSONObject task = order.getJSONObject("currentTask");
        ids.put("processId", order.getString("processId"));
        ids.put("proInsId", order.getString("processId"));
        ids.put("taskId", task == null ? null : task.getString("taskId"));
        ids.put("applyUserId", order.getString("sUploadPersonId"));
        return ids;
    }

    // ------------------------------------------------------------------------ detail, history

    private static Object detail(StubServer s, StubServer.Request r) {
        JSONObject d = data(s);
        synchronized (d) {
            JSONObject order = findOrder(d, payload(r).getString("inspectionId"));
            if (order == null) {
                return StubServer.fail("API-INSPECTION-ERR-NOT-FOUND", "no such inspection");
            }
            JSONObject inspection = new JSONObject(true);
            for (String key : new String[]{"sId", "code", "uploadType", "uploadPosition", "description", "contact",
                    "contactPhone", "uploadPerson", "sUploadPersonId", "lnt", "lat", "dtTime", "handlePerson",
                    "handlePersonId", "handlePhone", "handleResult", "handleTime", "appraiseResult", "sExtendInfo"}) {
                inspection.put(key, order.get(key));
            }
            inspection.put("iStatus", Integer.parseInt(order.getString("status")));
            JSONObject content = new JSONObject(true);
            content.put("inspection", inspection);
            content.put("resourceList", order.getJSONArray("resources") == null ? new JSONArray() : order.getJSONArray("resources"));
            return StubServer.ok(content);
        }
    }

    /** The finished tasks of an order's process; sProcessId may be the process id or the record id. */
    private static Object history(StubServer s, StubServer.Request r) {
        JSONObject p = payload(r);
        String id = p.getString("sProcessId");
        JSONObject d = data(s);
        synchronized (d) {
            for (Object o : orders(d)) {
                JSONObject order = (JSONObject) o;
                if (id != null && (id.equals(order.getString("processId")) || id.equals(order.getString("sId")))) {
                    List<Object> steps = new ArrayList<>(history(order));
                    steps.sort(Comparator.comparing(h -> ((JSONObject) h).getJSONArray("comments").getJSONObject(0).getString("time")));
                    if (p.getBooleanValue("isDesc")) {
                        java.util.Collections.reverse(steps);
                    }
                    JSONObject pagination = p.getJSONObject("pagination");
                    return StubServer.ok(StubServer.page(steps, pagination == null ? 1 : pagination.getIntValue("pageNum"),
                            pagination == null ? 0 : pagination.getIntValue("pageSize")));
                }
            }
            return StubServer.ok(new JSONArray());
        }
    }

    // ------------------------------------------------------------------------------ workflow

    /** A new report: the order, its APPLY step done by the reporter, and the DISPATCH task opened. */
    private static Object addInspection(StubServer s, StubServer.Request r) {
        JSONObject p = payload(r);
        JSONObject fields = p.getJSONObject("inspection");
        JSONObject user = user(s, r);
        if (fields == null || user == null) {
            return StubServer.fail("API-COMMON-ERR-PARAM", "inspection is required");
        }
        JSONObject d = data(s);
        synchronized (d) {
            JSONObject order = new JSONObject(true);
            String sId = nextId("insp");
            order.put("sId", sId);
            order.put("code", "XJ" + LocalDate.now().toString().replace("-", "") + sId.substring(sId.indexOf('-') + 1));
            order.put("processId", nextId("proc"));
            copyReportFields(fields, order);
            order.put("uploadPerson", user.getString("userName"));
            order.put("sUploadPersonId", user.getString("id"));
            order.put("status", "0");
            order.put("dtTime", now());
            JSONObject apply = new JSONObject(true);
            apply.put("taskId", nextId("task"));
            apply.put("taskKey", "APPLY");
            apply.put("taskName", "上报");
            order.put("currentTask", apply);
            orders(d).add(order);
            finishTask(d, order, user, p, status(0), "DISPATCH", null);
            return StubServer.ok(sId);
        }
    }

    /**
     * One workflow step on an order: nodeId must be the open task's key (and sTaskId its id, when
     * sent). The record takes the posted status and fields; the flags in extendValue pick the next
     * task: DISPATCH (1 on to HANDLE, 0 back to the reporter), HANDLE (2 on to CHECK, 0 back),
     * CHECK ends the process, APPLY (re-apply) goes to DISPATCH again.
     */
    private static Object handleProcess(StubServer s, StubServer.Request r) {
        JSONObject p = payload(r);
        JSONObject fields = p.getJSONObject("inspection");
        JSONObject user = user(s, r);
        if (fields == null || user == null) {
            return StubServer.fail("API-COMMON-ERR-PARAM", "inspection is required");
        }
        JSONObject d = data(s);
        synchronized (d) {
            JSONObject order = findOrder(d, fields.getString("sId"));
            if (order == null) {
                return StubServer.fail("API-INSPECTION-ERR-NOT-FOUND", "no such inspection");
            }
            JSONObject task = order.getJSONObject("currentTask");
            String nodeId = p.getString("nodeId");
            if (task == null || nodeId == null || !nodeId.equals(task.getString("taskKey"))) {
                return StubServer.fail("API-WORKFLOW-ERR-NODE", "the order is not at step " + nodeId);
            }
            String sTaskId = p.getString("sTaskId");
            if (sTaskId != null && !sTaskId.equals(task.getString("taskId"))) {
                return StubServer.fail("API-WORKFLOW-ERR-TASK", "task " + sTaskId + " is not open");
            }
            if (p.getString("sInstanceId") != null && !p.getString("sInstanceId").equals(order.getString("processId"))) {
                return StubServer.fail("API-WORKFLOW-ERR-PROCESS", "process " + p.getString("sInstanceId") + " does not hold this order");
            }
            JSONObject extend = p.getJSONObject("extendValue") == null ? new JSONObject() : p.getJSONObject("extendValue");
            JSONObject message = status(fields.getIntValue("status"));
            String next;
            String nextUser = null;
            JSONArray nextUsers = p.getJSONArray("nextUsers");
            String reporter = nextUsers != null && !nextUsers.isEmpty() ? nextUsers.getString(0) : order.getString("sUploadPersonId");
            switch (nodeId) {
                case "DISPATCH":
                    if (extend.getIntValue("DISPATCH_FLAG") == 1) {
                        order.put("handlePersonId", fields.getString("handlePersonId"));
                        order.put("handlePerson", fields.getString("handlePerson"));
                        order.put("handlePhone", fields.getString("handlePhone"));
                        message.put("handlePerson", fields.getString("handlePerson"));
                        message.put("handlePhone", fields.getString("handlePhone"));
                        next = "HANDLE";
                        nextUser = fields.getString("handlePersonId");
                    } else {
                        next = "APPLY";
                        nextUser = reporter;
                    }
                    break;
                case "HANDLE":
                    if (extend.getIntValue("HANDLE_FLAG") == 2) {
                        order.put("handleResult", fields.getString("handleResult"));
                        order.put("handleTime", now());
                        message.put("handleResult", fields.getIntValue("handleResult"));
                        next = "CHECK";
                    } else {
                        next = "APPLY";
                    }
                    nextUser = reporter;
                    break;
                case "CHECK":
                    order.put("appraiseResult", fields.getString("appraiseResult"));
                    message.put("appraiseResult", fields.getIntValue("appraiseResult"));
                    next = null;
                    break;
                case "APPLY":
                    copyReportFields(fields, order);
                    next = "DISPATCH";
                    break;
                default:
                    return StubServer.fail("API-WORKFLOW-ERR-NODE", "unknown step " + nodeId);
            }
            order.put("status", fields.getString("status"));
            finishTask(d, order, user, p, message, next, nextUser);
            return StubServer.ok(order.getString("sId"));
        }
    }

    private static void copyReportFields(JSONObject fields, JSONObject order) {
        for (String key : new String[]{"uploadType", "uploadPosition", "description", "contact", "contactPhone", "lnt", "lat"}) {
            order.put(key, fields.getString(key));
        }
    }

    private static JSONObject status(int status) {
        JSONObject message = new JSONObject(true);
        message.put("status", status);
        return message;
    }

    /**
     * Closes the open task: a history step by the user with the comment, the posted files recorded
     * against the task (and marked as the order's latest), then the next task opened (none ends the
     * process).
     */
    private static void finishTask(JSONObject d, JSONObject order, JSONObject user, JSONObject p, JSONObject message,
                                   String nextKey, String nextUser) {
        JSONObject task = order.getJSONObject("currentTask");
        String taskId = task.getString("taskId");
        String time = now();
        message.put("comment", p.getString("sComment") == null ? "" : p.getString("sComment"));
        message.put("nodeCompleteTime", time);
        JSONObject comment = new JSONObject(true);
        comment.put("taskId", taskId);
        comment.put("time", time);
        comment.put("fullMessage", message.toJSONString());
        JSONArray comments = new JSONArray();
        comments.add(comment);
        JSONObject step = new JSONObject(true);
        step.put("taskId", taskId);
        step.put("taskKey", task.getString("taskKey"));
        step.put("taskName", task.getString("taskName"));
        step.put("assignee", user.getString("id"));
        step.put("assigneeName", user.getString("userName"));
        step.put("comments", comments);
        history(order).add(step);

        JSONArray posted = p.getJSONArray("resourceList");
        if (posted != null && !posted.isEmpty()) {
            JSONArray resources = order.getJSONArray("resources");
            if (resources == null) {
                resources = new JSONArray();
                order.put("resources", resources);
            }
            for (Object o : posted) {
                JSONObject resource = (JSONObject) JSON.toJSON(o);
                resource.put("sId", nextId("res"));
                resource.put("sTaskId", taskId);
                resource.put("sUploadId", order.getString("sId"));
                resource.put("sInstanceId", order.getString("processId"));
                resources.add(resource);
            }
            JSONObject extendInfo = new JSONObject(true);
            extendInfo.put("lastTaskId", taskId);
            order.put("sExtendInfo", extendInfo.toJSONString());
        }

        if (nextKey == null) {
            order.put("currentTask", null);
            return;
        }
        JSONObject next = new JSONObject(true);
        next.put("taskId", nextId("task"));
        next.put("taskKey", nextKey);
        next.put("taskName", taskName(nextKey));
        if ("DISPATCH".equals(nextKey)) {
            next.put("candidateGroups", d.getJSONArray("dispatchGroups"));
        } else {
            next.put("assignee", nextUser);
        }
        order.put("currentTask", next);
    }

    private static String taskName(String taskKey) {
        switch (taskKey) {
            case "DISPATCH":
                return "派发";
            case "HANDLE":
                return "处理";
            case "CHECK":
                return "评价";
            default:
                return "上报";
        }
    }

    // ------------------------------------------------------------------------- files, users

    /** Multipart batch upload: each file part is stored (by name) and answered with its path. */
    private static Object upload(StubServer s, StubServer.Request r) {
        Matcher service = SERVICE_ID.matcher(r.body);
        String serviceId = service.find() ? service.group(1).trim() : "inspection_storage";
        JSONArray stored = new JSONArray();
        JSONObject d = data(s);
        synchronized (d) {
            JSONArray files = d.getJSONArray("files");
            if (files == null) {
                files = new JSONArray();
                d.put("files", files);
            }
            Matcher m = FILE_NAME.matcher(r.body);
            while (m.find()) {
                String name = m.group(1);
                name = name.substring(name.lastIndexOf('/') + 1);
                JSONObject file = new JSONObject(true);
                file.put("fileName", name);
                file.put("httpPath", "http://storage/" + serviceId + "/" + nextId("file") + "/" + name);
                files.add(file);
                stored.add(file);
            }
        }
        if (stored.isEmpty()) {
            return StubServer.fail("API-FILE-ERR-EMPTY", "no file uploaded");
        }
        return StubServer.ok(stored);
    }

    /** The platform's users holding the permission resStr:authStr (e.g. inspection_process:handle). */
    private static Object users(StubServer s, StubServer.Request r) {
        JSONObject q = r.json();
        String permission = q.getString("resStr") + ":" + q.getString("authStr");
        String name = q.getString("userName");
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : s.data("login").getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            JSONArray permissions = u.getJSONArray("permissions");
            if (permissions != null && permissions.contains(permission)
                    && (name == null || name.isEmpty() || u.getString("userName").contains(name))) {
                JSONObject row = new JSONObject(true);
                row.put("userId", u.getString("id"));
                row.put("userName", u.getString("userName"));
                rows.add(row);
            }
        }
        JSONObject answer = StubServer.ok(StubServer.page(rows, q.getIntValue("currentPage"), q.getIntValue("pageSize")));
        answer.put("count", rows.size());
        return answer;
    }

    /** The asked extend fields of the asked users: {userId: [{extendId, extendValue}]}. */
    private static Object userExtendInfo(StubServer s, StubServer.Request r) {
        JSONObject q = r.json();
        JSONObject known = data(s).getJSONObject("userExtendInfo");
        JSONObject content = new JSONObject(true);
        JSONArray userIds = q.getJSONArray("userIds");
        JSONArray extendIds = q.getJSONArray("extendIds");
        for (int i = 0; userIds != null && i < userIds.size(); i++) {
            JSONObject values = known == null ? null : known.getJSONObject(userIds.getString(i));
            if (values == null) {
                continue;
            }
            JSONArray list = new JSONArray();
            for (int j = 0; extendIds != null && j < extendIds.size(); j++) {
                if (values.containsKey(extendIds.getString(j))) {
                    JSONObject value = new JSONObject(true);
                    value.put("extendId", extendIds.getString(j));
                    value.put("extendValue", values.getString(extendIds.getString(j)));
                    list.add(value);
                }
            }
            content.put(userIds.getString(i), list);
        }
        return StubServer.ok(content);
    }
}
