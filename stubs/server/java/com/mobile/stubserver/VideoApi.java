package com.mobile.stubserver;

/** Endpoints of the stand-in platform server that the app's video part calls (data: stubserver/video.json). */
final class VideoApi {
    private VideoApi() {
    }

    static void register(StubServer s) {
    }
}
