/*
 * Holds one share option with a Chinese label, a name, an oid and a selection flag.
 */
package com.mobile.hydrology_common.util;


public class ShareType {
    private String nameCN;
    private String name;
    private String oid;
    private boolean isSelect;

    public String getNameCN() {
        return nameCN;
    }

    /**
     * Every setter returns this, so an instance can be built in one chained expression.
     */
    public ShareType setNameCN(String nameCN) {
        this.nameCN = nameCN;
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

    /**
     * Selection state lives on the item itself, so a list holding it can toggle it in place.
     */
    public ShareType setSelect(boolean select) {
        isSelect = select;
        return this;
    }
}
