/*
 * Pairs a local path with a target path as two plain strings. Neither path is checked or
 * normalized, and both are null until they are set.
 */
package com.mobile.basesdk.bean;

public class PackageFilePath {


    public String cLocalPath;
    public String cTargetlPath;


    public String getcLocalPath() {
        return cLocalPath;
    }

    public String getcTargetlPath() {
        return cTargetlPath;
    }

    public void setcLocalPath(String cLocalPath) {
        this.cLocalPath = cLocalPath;
    }

    public void setcTargetlPath(String cTargetlPath) {
        this.cTargetlPath = cTargetlPath;
    }
}
