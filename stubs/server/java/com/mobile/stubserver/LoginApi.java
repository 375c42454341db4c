package com.mobile.stubserver;

/** Endpoints of the stand-in platform server that the app's login part calls (data: stubserver/login.json). */
final class LoginApi {
    private LoginApi() {
    }

    static void register(StubServer s) {
    }
}
