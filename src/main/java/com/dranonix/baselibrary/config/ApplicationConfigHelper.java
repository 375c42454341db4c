package com.dranonix.baselibrary.config;

import android.app.Application;

/**
 * Holds the running Application for the library's helpers; the app sets it first thing in
 * its Application.onCreate.
 */
public class ApplicationConfigHelper {
    public static Application mApplication;
}
