package com.mobile.basesdk.config;

/**
 * Command codes of the device SDK's playback control (sdkHardplayControl).
 */
public class SDKMacro {
    /** Reads the platform time of the file being played back. */
    public static final int HARD_PLAYER_GET_PLAT_TIME = 27;
    /** Moves playback by time to the given position. */
    public static final int HARD_PLAYER_BY_TIME_PLAY_TIME_EX = 28;
}
