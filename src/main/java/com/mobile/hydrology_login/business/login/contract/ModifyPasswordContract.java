/*
 * The MVP contract for changing a password. The presenter loads the password rule, checks
 * candidate passwords and submits the change. The model makes the two network calls, each
 * authorised by a token, and reports back through NetCallback. The view shows a progress dialog
 * and toasts, replaces the rule tip text and learns of success.
 */
package com.mobile.hydrology_login.business.login.contract;

import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.hydrology_login.business.login.bean.PasswordRuleBean;
import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;

import java.util.List;

public interface ModifyPasswordContract {

    interface View extends IBaseView {
        void showMyProgressDialog();

        void hiddenProgressDialog();

        void showToast(String msg);

        void showToast(int resId);

        /**
         * Receives the rule description from the first rule entry once a non-empty pattern has
         * been loaded from the server.
         */
        void replacePasswordRuleTipText(String tip);

        //修改成功
        void modifySuccess();
    }

    interface Presenter extends IBasePresenter {
        //查询接口的字典表拿到密码规则
        void queryPasswordRule();

        //修改密码
        void modifyPassword(String oldPwd, String newPwd);

        //验证密码格式，符合返回true,不符合返回false
        boolean checkPassword(String password);
    }

    interface Model {
        //查询接口的字典表拿到密码规则
        void queryPasswordRule(String token, NetCallback<BaseBean<List<PasswordRuleBean>>> callback);

        //修改密码
        void modifyPassword(String token, String userName, String oldPwd, String newPwd, NetCallback<BaseBean<String>> callback);
    }
}
