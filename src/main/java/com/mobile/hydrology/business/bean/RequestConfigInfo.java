/*
 * Holds the request body for the config lookup. It pairs a properties file name with a key, and
 * WelcomePresenter fills both before sending.
 */
package com.mobile.hydrology.business.bean;

public class RequestConfigInfo {

    /**
     * SFileName : login.properties
     * key : password_errors
     */

    private String SFileName;
    private String key;


    public String getSFileName() {
        return SFileName;
    }

    public void setSFileName(String SFileName) {
        this.SFileName = SFileName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
