/*
 * Holds nameCN, name, oid and a selected flag; each setter returns this, so values can be set in
 * one chained expression such as new ShareType().setName(a).setOid(b).
 */
package com.mobile.hydrology_albums.bean;

public class ShareType {

    private String nameCN;

    private String name;

    private String oid;

    private boolean isSelect;

    public String getNameCN() {
        return nameCN;
    }

    /**
     * The parameter is named name, but it fills nameCN and leaves the name field unchanged.
     */
    public ShareType setNameCN(String name) {
        nameCN = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public ShareType setName(String name) {
        this.name = name;
        return this;
    }

    public String getOid() {
        return oid;
    }

    public ShareType setOid(String oid) {
        this.oid = oid;
        return this;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public ShareType setSelect(boolean select) {
        isSelect = select;
        return this;
    }
}
