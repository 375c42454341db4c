package com.mobile.wiget.userData;

/**
 * No-parking areas drawn on the video. Filled by the native decoder's user data.
 */
public class IllegalArea {
    private UserDataIllegalParkInfo[] userDataIllegalParkInfo = new UserDataIllegalParkInfo[16];

    public UserDataIllegalParkInfo[] getUserDataIllegalParkInfo() {
        return userDataIllegalParkInfo;
    }
}
