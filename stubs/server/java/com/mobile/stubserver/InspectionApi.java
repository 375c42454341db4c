package com.mobile.stubserver;

/** Endpoints of the stand-in platform server that the app's inspection part calls (data: stubserver/inspection.json). */
final class InspectionApi {
    private InspectionApi() {
    }

    static void register(StubServer s) {
    }
}
