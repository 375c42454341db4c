/*
 * Holds a single sttp string, null until setSttp is called.
 */
package com.mobile.hydrology_site.bean;

public class RequestSiteType {
    private String sttp;

    public String getSttp() {
        return sttp;
    }

    public void setSttp(String sttp) {
        this.sttp = sttp;
    }
}
