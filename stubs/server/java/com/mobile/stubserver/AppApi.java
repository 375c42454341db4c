package com.mobile.stubserver;

/** Endpoints of the stand-in platform server that the app's app part calls (data: stubserver/app.json). */
final class AppApi {
    private AppApi() {
    }

    static void register(StubServer s) {
    }
}
