package com.mobile.widget.widget_inspection.bean;

/**
 * One file stored by the batch upload: where it can be fetched, and its name.
 */
public class IKFileResultBean {

    private String httpPath;
    private String fileName;

    public String getHttpPath() {
        return httpPath;
    }

    public String getFileName() {
        return fileName;
    }
}
