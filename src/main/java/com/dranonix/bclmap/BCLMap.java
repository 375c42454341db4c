/*
 * Holds the intent keys and request code used by the location picker, and sets up the Baidu map
 * SDK for the application with BD09LL as its coordinate type.
 */
package com.dranonix.bclmap;

import android.app.Application;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;

public class BCLMap {

    public static final int REQUEST_CODE_SELECT_LOCATION = 1010;
    /**
     * Int extra naming a drawable used as the picker's title-bar background, read by the location
     * activity.
     */
    public static final String KEY_TITLE_RES_ID = "BCLMap.KEY_TITLE_RES_ID";
    public static final String KEY_TITLE_TEXT = "BCLMap.KEY_TITLE_TEXT";
    public static final String KEY_TITLE_RIGHT_BTN_TEXT = "BCLMap.KEY_TITLE_RIGHT_BTN_TEXT";
    public static final String RESULT_DATA = "BCLMap.RESULT_DATA";

    public static void init(Application application) {
        SDKInitializer.initialize(application);
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    public static void checkPermission(){
    }

}
