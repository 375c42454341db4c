/*
 * Carries the single renewed token string, which stays null until the setter fills it.
 */
package com.mobile.cbgauthkit.bean;

/**
 * token 延时存活的返回内容：续期后的 token
 */
public class NetPluginDelaySurvival {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
