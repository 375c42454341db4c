/*
 * Picture query body: paging, three filter lists and a nested time interval.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

/** Body of alarmCapture/queryPicture. */
public class RequestListPicture {
    /**
     * Boxed Integer, so paging left unset stays null rather than 0, unlike the int paging fields
     * of the other request beans.
     */
    private Integer currentPage;
    private Integer pageSize;
    /**
     * Because the field itself is named isNeedPage, its accessors are isIsNeedPage and
     * setIsNeedPage.
     */
    private boolean isNeedPage;
    /**
     * stcds, devIds and types are kept as the lists passed in, and each stays null unless set.
     */
    private List<String> stcds;
    private List<String> devIds;
    private List<String> types;
    private DateIntervalBean dateInterval;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isIsNeedPage() {
        return isNeedPage;
    }

    public void setIsNeedPage(boolean isNeedPage) {
        this.isNeedPage = isNeedPage;
    }

    public List<String> getStcds() {
        return stcds;
    }

    public void setStcds(List<String> stcds) {
        this.stcds = stcds;
    }

    public List<String> getDevIds() {
        return devIds;
    }

    public void setDevIds(List<String> devIds) {
        this.devIds = devIds;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public DateIntervalBean getDateInterval() {
        return dateInterval;
    }

    public void setDateInterval(DateIntervalBean dateInterval) {
        this.dateInterval = dateInterval;
    }

    /**
     * Separate from RequestChangeDate.DateIntervalBean, though the two have the same fields.
     */
    public static class DateIntervalBean {
        private String startTime;
        private String endTime;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
