package com.mobile.cbgnetwork;

/**
 * A MyHttpCallback that gets the response body as it is.
 */
public abstract class StringCallback extends MyHttpCallback<String> {
}
