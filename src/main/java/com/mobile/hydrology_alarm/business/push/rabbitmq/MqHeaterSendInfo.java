package com.mobile.hydrology_alarm.business.push.rabbitmq;

/**
 * Heartbeat that RabbitMQThread publishes to the login channel every three minutes (Gson: the
 * JSON keys are the field names).
 */
public class MqHeaterSendInfo {

    private BusinessDataBean businessData;

    public BusinessDataBean getBusinessData() {
        return businessData;
    }

    public void setBusinessData(BusinessDataBean businessData) {
        this.businessData = businessData;
    }

    public static class BusinessDataBean {
        private String ip;
        private String time;

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
