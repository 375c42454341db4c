package com.dranonix.hydrology_video.model;

import java.io.Serializable;

/**
 * A device picked in a device list: its media-server id, its own (channel) id, its caption and
 * whether it is ticked in the list.
 */
public class PT_Device implements Serializable {
    private String id;
    private String objId;
    private String caption;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** Device type of the list row (5, 57, 100 pick the icon) and whether it is offline. */
    private int typeId;
    private boolean offline;

    public int getTypeId() {
        return typeId;
    }

    public boolean isOffline() {
        return offline;
    }
}
