package com.mobile.wiget.audiovideo;

/**
 * The software-decoding player of a video window, the sibling of SW_VideoPlayerByOpenGL.
 * It is only held in SurfaceViewEx's slot (nothing in the app plays through it), so it has no
 * members.
 */
public class SW_VideoPlayer {
}
