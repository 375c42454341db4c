package com.mobile.hydrology.testsupport;

import com.mobile.stubserver.StubServer;

/**
 * The stand-in platform server for tests: started once per test class loader on a free loopback port.
 * Java's HTTP proxy properties point at it, so requests for the privacy server's host (not loopback)
 * reach its privacy stand-in.
 */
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
                System.setProperty("http.proxyHost", server.ip());
                System.setProperty("http.proxyPort", String.valueOf(server.port()));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }
}
