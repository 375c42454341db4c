/*
 * Saves and reads one boolean in the private "water_maker_map" preferences that turns a watermark
 * on or off.
 */
package com.mobile.cbgauthkit.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranonix.bclloglibrary.core.BCLLog;

public class WaterMarkForModuleUtil {

    public static boolean getWaterMaker(Context context){
        // Returns false when context is null or when nothing has been saved yet.
        boolean waterMaker = false;
        if(context != null){
            SharedPreferences sharedPreferences = context.getSharedPreferences("water_maker_map",Context.MODE_PRIVATE);
            waterMaker = sharedPreferences.getBoolean("water_makers",false);
        }else{
            BCLLog.e("WaterMarkForModuleUtil","context == null");
        }
        return waterMaker;

    }

    public static void setWaterMaker(Context context,boolean isShowWatermark){
            // context must be non-null here, and apply writes the flag asynchronously.
            context.getSharedPreferences("water_maker_map",Context.MODE_PRIVATE).edit().putBoolean("water_makers",isShowWatermark).apply();
    }
}
