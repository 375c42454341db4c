package com.mobile.bcwprivacy.enumeration;

/**
 * The privacy documents. The code is the server's urlType, the key of the stored version
 * (policy_version_<code>) and, minus one, the index in the server's version list.
 */
public enum BCWPrivacyUrlType {
    BCWPrivacyUrl(1), //隐私政策
    BCWUserAgreementUrl(2), //用户协议
    BCWSDKUrl(3), //第三方SDK清单
    BCWPermissionUrl(4), //权限申请描述及使用目的
    BCWPersonalInfoList(5), //个人信息收集清单
    BCWAgreementNameList(6); //协议列表

    private int code;

    BCWPrivacyUrlType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
