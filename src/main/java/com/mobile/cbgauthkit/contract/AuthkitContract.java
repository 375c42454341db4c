/*
 * Groups the callback interfaces that the login and main flows use to pass results back. LoginView
 * is the screen side, with hooks for password-change prompts, a verification-code image, toasts
 * and the login outcome. LoginListener and the smaller listeners receive each request's data. Most
 * listeners pair a success method carrying the parsed result with a failure method.
 */
package com.mobile.cbgauthkit.contract;

import com.mobile.cbgauthkit.bean.AKMenuInfo;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.bean.AlarmConfigInfo;
import com.mobile.cbgauthkit.bean.NetPluginDelaySurvivalResponse;
import com.mobile.cbgauthkit.bean.PGMQInfo;
import com.mobile.cbgauthkit.bean.PGMQQueueInfo;
import com.mobile.cbgauthkit.bean.ProjectControlInfo;
import com.mobile.cbgauthkit.bean.StaffInfo;
import com.mobile.cbgauthkit.bean.SystemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface AuthkitContract {
    interface LoginView {
        /**
         * Two overloads: this one takes a third prompt string, while the other also takes the
         * AKUser and a login-failure text, and implementers must provide both.
         */
        void openChangePasswordPage(String initPasswordTipString, String initPasswordCancelString,
                                    String initPasswordOverString);

        void openChangePasswordPage(String initPasswordTipString, String initPasswordCancelString,
                                    AKUser info, String initLoginFailString);

        void showVerifyCodeImage(String errPasswordTipString, String base64Pic);
        void showVerifyCodeView(boolean isShow);
        /**
         * Overloaded: one form takes an int id, the other the message text itself.
         */
        void showToast(int id);
        void showToast(String toast);

        void LoginSuccess();
        void LoginFaild(int code, String msg);
        void LoginMessage(String msg);
    }

    /**
     * Receives what a login produces, piece by piece: roles, menus, staff structure, the
     * permission map, system info and the device list, plus final success or failure. The
     * implementer decides where each piece is kept.
     */
    interface LoginListener {
        void saveUserRoles(ArrayList<String> args1);
        void saveMenuInfos(List<AKMenuInfo> args1);
        void saveStaffInfos(List<StaffInfo.StructureContent> args1);
        void saveAuthMap(Map<String, Boolean> args1);
        void jumpMain(AKUser args1);
        void getSystemInfoSuccess(SystemInfo args1);
        void getCurrentLoginInfoSuccess(Map<String, ProjectControlInfo.ContentBean.MoudleListBean> args1);
        void checkLoginDeviceSuccess();
        /**
         * The only non-void member in the contract, so the caller can read the permission map back
         * from the implementer.
         */
        HashMap<String, ProjectControlInfo.ContentBean.MoudleListBean> getPgPermissions();
        void refreshTokenExpiredTime();
        void updateDev(List<ProjectControlInfo.ContentBean.DevlistBean> args1);
        void getUserInfoSuccess();
        void LoginFaild(int code, String msg);
        void LoginSuccess(String msg);
    }

    interface GetAlarmConfigListener {
        void geAlarmConfigSuccess(AlarmConfigInfo info);
        void geAlarmConfigFail();
    }

    interface GetSysVersionInfoListener {
       void getSystemVersionInfoSuccess(String version);
       void getSystemVersionInfoFailed();
    }

    interface GetMQInfoListener {
        void getMQInfoSuccess(List<PGMQInfo> pgmqInfos);
        void getMQInfoFailed();
    }
    interface GetMQQueueInfoListener {
        void getMQQueueInfoSuccess(PGMQQueueInfo pgmqQueueInfo);
        void getMQQueueInfoFailed();
    }

    interface WaterMaskStateListener {
        void onGetWaterMaskComplete();
    }

    interface MainListener {
        void getWaterStateSuccess(boolean hasEnabledWarterMask);
        void getWaterStateFail();
    }

    /**
     * Generic callback for text results: onSuccess gets the result as a raw String and onFailed
     * the Throwable, leaving parsing to the implementer.
     */
    interface RequestCallback{
        /**
         * 请求成功
         * @param result
         */
        void onSuccess(String result);

        /**
         * 请求失败
         * @param t
         */
        void onFailed(Throwable t);
    }
    /**
     * Unlike most failure hooks here, delaySurvivalFailure carries an error message string.
     */
    interface  DelaySurvivalListener {
        void delaySurvivalSuccess(NetPluginDelaySurvivalResponse response);

        void delaySurvivalFailure(String errorMessage);
    }
}
