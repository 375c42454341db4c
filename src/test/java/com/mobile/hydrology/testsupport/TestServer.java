package com.mobile.hydrology.testsupport;

import com.mobile.stubserver.StubServer;

/** The stand-in platform server for tests: started once per test class loader on a free loopback port. */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    /** Each test starts from the data files (called before each test's Application is created). */
    static synchronized void reset() {
        if (server != null) {
            server.reset();
        }
    }

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = new StubServer().start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }
}
