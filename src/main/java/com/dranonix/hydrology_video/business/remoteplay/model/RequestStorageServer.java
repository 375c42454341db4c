package com.dranonix.hydrology_video.business.remoteplay.model;

/**
 * Body of the storage-server list request: whether the platform pages the answer and whether it
 * sends each server's details. Both travel as the strings "true"/"false".
 */
public class RequestStorageServer {

    private String isPage;

    private String isDetailInfo;

    public String getIsPage() {
        return isPage;
    }

    public void setIsPage(String isPage) {
        this.isPage = isPage;
    }

    public String getIsDetailInfo() {
        return isDetailInfo;
    }

    public void setIsDetailInfo(String isDetailInfo) {
        this.isDetailInfo = isDetailInfo;
    }
}
