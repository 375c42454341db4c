/*
 * Wraps a list of BCWPrivacyInfo entries in one content field, reached through a getter and
 * setter.
 */
package com.mobile.bcwprivacy.network.bean;

import java.util.ArrayList;

public class GetPrivacyVersion {
    private ArrayList<BCWPrivacyInfo> content;

    public ArrayList<BCWPrivacyInfo> getContent() {
        return content;
    }

    public void setContent(ArrayList<BCWPrivacyInfo> content) {
        this.content = content;
    }
}
