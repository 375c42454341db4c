/*
 * Carries one password rule as two strings with getters only; nothing in the class sets them.
 */
package com.mobile.hydrology_login.business.login.bean;

/**
 * 密码规则（字典表 PASSWORD_RULE 的一项）：value 为正则表达式，sValue 为提示文字
 */
public class PasswordRuleBean {

    private String value;
    private String sValue;

    public String getValue() {
        return value;
    }

    public String getSValue() {
        return sValue;
    }
}
