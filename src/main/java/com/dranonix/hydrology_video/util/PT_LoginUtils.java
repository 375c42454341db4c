/*
 * Holds one private static Gson instance, created when the class loads.
 */
package com.dranonix.hydrology_video.util;

import com.google.gson.Gson;

public class PT_LoginUtils {

    private static Gson gson = new Gson();
}
