/*
 * Holds the status pair and a PGMQInfo list, the same shape as BaseResponse but with the content
 * type written out.
 */
package com.mobile.hydrology_site.bean;

import com.mobile.hydrology_alarm.business.alarm.bean.PGMQInfo;
import java.util.List;

/** Answer of queryDataBusResourceByType: the RabbitMQ set-ups. */
public class MqInfoResponseBean {
    private String statusCode;
    private String statusMessage;
    /**
     * Stays null until set, so check it before iterating.
     */
    private List<PGMQInfo> content;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public List<PGMQInfo> getContent() {
        return content;
    }

    public void setContent(List<PGMQInfo> content) {
        this.content = content;
    }
}
