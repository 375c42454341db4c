package com.dranonix.pgauthkit.bean;

import com.mobile.cbgauthkit.ptloginutils.PTLoginInfo;

/**
 * 平台登录信息：与 PTLoginInfo 存于同一个 SharedPreferences 键（PT_LOGIN_INFO_KEY），形状相同
 */
public class LoginInfo extends PTLoginInfo {
}
