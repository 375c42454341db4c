package com.dranonix.hydrology_video.business.remoteplay.model;

/**
 * The platform's answer envelope (statusCode, statusMessage, content); the screen reads the
 * content of type T.
 */
public class BaseBean<T> {

    private T content;

    public T getContent() {
        return content;
    }
}
