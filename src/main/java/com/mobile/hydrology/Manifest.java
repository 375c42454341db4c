/*
 * Custom permission name strings, each prefixed with the application package, kept as compile-time
 * constants that other code can reference instead of repeating the literals.
 */
package com.mobile.hydrology;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.mobile.hydrology.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.mobile.hydrology.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.mobile.hydrology.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.mobile.hydrology.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.mobile.hydrology.permission.PUSH_WRITE_PROVIDER";
  }
}
