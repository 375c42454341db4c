package com.mobile.stubserver;

/** Endpoints of the stand-in platform server that the app's site part calls (data: stubserver/site.json). */
final class SiteApi {
    private SiteApi() {
    }

    static void register(StubServer s) {
    }
}
