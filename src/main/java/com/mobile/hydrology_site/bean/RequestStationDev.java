/*
 * Holds a list of stcd strings, stored as the given reference, and prints it in toString.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

public class RequestStationDev {

    private List<String> stcds;

    public List<String> getStcds() {
        return stcds;
    }

    public void setStcds(List<String> stcds) {
        this.stcds = stcds;
    }

    /**
     * The list prints through its own toString, so with a standard list holding "a" and "b" the
     * result is RequestStationDev{stcds=[a, b]}, and stcds=null when unset.
     */
    @Override
    public String toString() {
        return "RequestStationDev{" +
                "stcds=" + stcds +
                '}';
    }
}
