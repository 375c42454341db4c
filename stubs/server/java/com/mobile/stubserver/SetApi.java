package com.mobile.stubserver;

/** Endpoints of the stand-in platform server that the app's set part calls (data: stubserver/set.json). */
final class SetApi {
    private SetApi() {
    }

    static void register(StubServer s) {
    }
}
