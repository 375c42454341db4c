package com.dranonix.network;

import java.io.IOException;

import okhttp3.Headers;

/**
 * A response whose status is not 2xx (redirects included, since they are not followed). The code
 * and the response headers (e.g. Location of a 301) stay readable.
 */
public class HttpStatusException extends IOException {
    private final int code;
    private final Headers headers;

    public HttpStatusException(int code, String message, Headers headers) {
        super("HTTP " + code + " " + message);
        this.code = code;
        this.headers = headers;
    }

    public int code() {
        return code;
    }

    public String header(String name) {
        return headers == null ? null : headers.get(name);
    }
}
