/*
 * Serializable description of one face library: a numeric id, a name and a text string, with plain
 * accessors and a toString that prints all three.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

/**
 * @功能描述 人脸库信息
 */
public class FaceLibraryInfo implements Serializable {
    /**
     * Defaults to 0 until set; the class does not keep ids unique.
     */
    public int libId;
    public String libName;
    public String libText;

    public int getLibId() {
        return libId;
    }

    public void setLibId(int libId) {
        this.libId = libId;
    }

    public String getLibName() {
        return libName;
    }

    public void setLibName(String libName) {
        this.libName = libName;
    }

    public String getLibText() {
        return libText;
    }

    public void setLibText(String libText) {
        this.libText = libText;
    }

    @Override
    public String toString() {
        return "FaceLibraryInfo{" +
                "libId=" + libId +
                ", libName='" + libName + '\'' +
                ", libText='" + libText + '\'' +
                '}';
    }
}
