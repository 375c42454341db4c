package com.mobile.bcwprivacy.enumeration;

/**
 * The permissions the privacy kit explains before asking for them.
 */
public enum BCWPermission {
    Camera,
    Mic,
    LocationForWifi,
    LocationForMap,
    Storage,
    PHONE,
    CALL_PHONE,
    StorageAndCamera
}
