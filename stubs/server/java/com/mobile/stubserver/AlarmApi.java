package com.mobile.stubserver;

/** Endpoints of the stand-in platform server that the app's alarm part calls (data: stubserver/alarm.json). */
final class AlarmApi {
    private AlarmApi() {
    }

    static void register(StubServer s) {
    }
}
