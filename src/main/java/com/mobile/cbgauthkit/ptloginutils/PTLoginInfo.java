/*
 * Holds one saved platform login: server address and port, display name, credentials, and flags
 * for remembering the password, auto-login, current use and selection. Because it is Serializable
 * with a fixed serialVersionUID, instances can also pass through Java serialization.
 */
package com.mobile.cbgauthkit.ptloginutils;

import java.io.Serializable;

/**
 * 平台（服务器）登录信息，PT_LoginUtils 以 Gson 列表存入 SharedPreferences（PT_LOGIN_INFO_KEY）
 */
public class PTLoginInfo implements Serializable {

    /**
     * Kept fixed so objects serialized earlier still deserialize after compatible field changes
     * instead of failing with a version mismatch.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * 0：新增，1：已保存
     */
    private int type;
    /**
     * 是否为当前使用的平台
     */
    private boolean use;
    private boolean select;
    private String strName;
    private String serverIP;
    /**
     * A boxed Integer, so an unset port is null, and unboxing what getPort() returns into an int
     * would then throw a NullPointerException.
     */
    private Integer port;
    private String userName;
    private String password;
    private boolean remeberPassword;
    private boolean autoLogin;

    public PTLoginInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isUse() {
        return use;
    }

    public void setUse(boolean use) {
        this.use = use;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getServerIP() {
        return serverIP;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public Integer getPort() {
        return port;
    }

    /**
     * Takes a primitive int, so this setter can never put null back into port.
     */
    public void setPort(int port) {
        this.port = port;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isRemeberPassword() {
        return remeberPassword;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }
}
