package com.mobile.tddatasdk.sdk;

/**
 * Constants of the data SDK.
 */
public class TDDataConstants {

    /**
     * Order of the local host list.
     */
    public enum TDHostSortType {
        TDHostSortCreateTime,
        TDHostSortUseCount,
        TDHostSortName
    }
}
