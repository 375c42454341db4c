/*
 * Supplies RealtimeInfo, a holder for a list of WaterElement, as the payload type of BaseResponse.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

public class RealtimeWaterInfoResponse extends BaseResponse<RealtimeWaterInfoResponse.RealtimeInfo>{

    /**
     * RealtimeInfo is not static, so every instance is tied to an enclosing
     * RealtimeWaterInfoResponse.
     */
    public class RealtimeInfo{
        private List<WaterElement> dataList;

        public List<WaterElement> getDataList() {
            return dataList;
        }

        public void setDataList(List<WaterElement> dataList) {
            this.dataList = dataList;
        }
    }
}
