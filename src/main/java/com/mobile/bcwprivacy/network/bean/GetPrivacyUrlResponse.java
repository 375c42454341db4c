/*
 * Holds a single string content value, read and written through plain accessors.
 */
package com.mobile.bcwprivacy.network.bean;

public class GetPrivacyUrlResponse {
    String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
