/*
 * Routes a tapped push message to the screen for its type. When the auth manager says no re-login
 * is needed, openAlarmDetail dispatches on alarmType to the inspection, judgement or alarm module,
 * each reached by router path. Otherwise it opens the welcome screen, passing the push's fields as
 * extras and caching the raw JSON in SPUtils under "alarmPush" for later use. The judgement id is
 * read from a businessParameters value that may arrive as a JSON string, a nested JSONObject, or a
 * Map entry.
 */
package com.mobile.hydrology_common.util;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.hydrology_common.provider.IAlarmInterface;
import com.mobile.hydrology_common.provider.IInspectionService;
import com.mobile.router_manager.arouterservice.IAlarmJudgementService;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.Map;

import org.json.JSONObject;


public class JumpToWelcomeUtil {

    //跳转到告警详情页面，兼容被杀和Token过期的场景
    public static void jump2AlarmDetailFromPush(JSONObject contentJson) {
        if (!AKAuthManager.getInstance().getIsNeedRelogin()) {
            openAlarmDetail(contentJson);
        } else {
            //被杀进程后重新打开app
            Postcard postcard = ARouter.getInstance()
                    .build("/app/WelcomeActivity");
            // A null payload still opens the welcome screen, only without extras or a cached push.
            if (null != contentJson) {
                // The full payload is saved even when the individual extras below are skipped.
                SPUtils.getInstance().put("alarmPush", contentJson.toString());
                String alarmId = contentJson.optString("alarmId", "");
                String alarmType = contentJson.optString("alarmType", "");
                String businessParameters = contentJson.optString("businessParameters", "");
                // Only non-empty fields become extras, so the receiving screen sees a missing
                // extra instead of "".
                if (!TextUtils.isEmpty(alarmId)) {
                    postcard = postcard.withString("alarmId", alarmId);
                }
                if (!TextUtils.isEmpty(alarmType)) {
                    postcard = postcard.withString("alarmType", alarmType);
                }
                if (!TextUtils.isEmpty(businessParameters)) {
                    postcard = postcard.withString("businessParameters", businessParameters);
                }
            }
            postcard.navigation();
        }
    }

    /**
     * Dispatches on alarmType: "XUNJIAN" goes to inspection details, "JUDGE" to judgement details,
     * and any other value, including empty, to the generic alarm detail.
     */
    private static void openAlarmDetail(JSONObject jsonObj) {
        if (null == jsonObj) {
            BCLLog.e("openAlarmDetail:jsonObj == null");
            return;
        }
        String alarmId = jsonObj.optString("alarmId");
        String alarmType = jsonObj.optString("alarmType");
        // For inspections, businessParameters must be a JSON string holding processId; a non-JSON
        // value throws and is caught here, and nothing opens.
        if (TextUtils.equals(alarmType, "XUNJIAN")) {//巡检类的
            try {
                String businessParameters = jsonObj.optString("businessParameters");
                JSONObject jsonObject = new JSONObject(businessParameters);
                String processId = jsonObject.optString("processId");
                IInspectionService iInspectionService = (IInspectionService) ARouter.getInstance().build("/inspection/IKManagerImpl").navigation();
                iInspectionService.queryInspectionPushDetailByARouter(processId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (TextUtils.equals(alarmType, "JUDGE")) {
            //判案 通知类型消息 跳转到对应的详情界面
            goToJudgementDetail(jsonObj);
        } else {
            IAlarmInterface iAlarmInterface = (IAlarmInterface) ARouter.getInstance().build("/alarmkit/ARouterInterfaceManager").navigation();
            iAlarmInterface.queryPushAlarmDetailByARouter(alarmId, alarmType);
        }
    }

    /**
     * 判案，判决 跳转到对应的详情界面
     *
     * @param jsonObject 透传消息体
     */
    public static void goToJudgementDetail(JSONObject jsonObject) {
        // A null payload or one without a usable id passes "" on to the judgement service.
        String judgeId = getJudgeId(jsonObject);
        goToJudgementDetailById(judgeId);
    }

    private static void goToJudgementDetailById(String judgeId) {
        IAlarmJudgementService judgementService = (IAlarmJudgementService) ARouter.getInstance().build("/JUDGEMENT/HJManagerImpl").navigation();
        judgementService.goToJudgementDetailActivity(judgeId);
    }

    /**
     * businessParameters may be a JSON string or an already-parsed JSONObject; any other type, or
     * a missing key, yields "". Example: {"businessParameters":"{\"id\":\"42\"}"} gives "42".
     */
    private static String getJudgeId(JSONObject jsonObject) {
        if (null == jsonObject) return "";
        String judgeId = "";
        try {
            Object businessParameters = jsonObject.opt("businessParameters");
            JSONObject business = null;
            if (null != businessParameters) {
                if (businessParameters instanceof String) {
                    business = new JSONObject((String) businessParameters);
                } else if (businessParameters instanceof JSONObject) {
                    business = (JSONObject) businessParameters;
                }

                if (null != business) {
                    judgeId = business.optString("id");
                }
            }
        } catch (Exception e) {
            BCLLog.e(e.getMessage());
        }
        return judgeId;
    }

    /**
     * Map variant for payloads delivered as string maps; the value must be a JSON string, and a
     * non-JSON value is caught and logged, leaving the id empty.
     */
    private static String getJudgeId(Map<String, String> jsonObject) {
        String judgeId = "";
        try {
            Object businessParameters = jsonObject.get("businessParameters");

            JSONObject business = new JSONObject((String) businessParameters);
            judgeId = business.optString("id");
        } catch (Exception e) {
            BCLLog.e(e.getMessage());
        }

        return judgeId;
    }

    public static void goToJudgementDetail(Map<String, String> jsonObject) {
        String judgeId = getJudgeId(jsonObject);
        goToJudgementDetailById(judgeId);
    }
}
