/*
 * Stores the decoder type as an int in the private "decoderType" preferences. A read returns 1
 * when nothing has been saved, and a write uses apply, so the value is saved in the background.
 */
package com.mobile.hydrology_albums.util;

import android.content.Context;
import android.content.SharedPreferences;

public class HwDecoderUtils {

    //获取当前解码方式
    public static int getCurrentDecoderType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("decoderType", Context.MODE_PRIVATE);
        int type = sharedPreferences.getInt("decoderType", 1);
        return type;
    }

    //设置当前解码方式
    public static void setCurrentDecoderType(Context context, int type) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("decoderType", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("decoderType", type);
        editor.apply();
    }
}
