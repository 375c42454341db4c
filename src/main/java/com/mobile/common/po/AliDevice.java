package com.mobile.common.po;

import java.io.Serializable;
import java.util.List;

/**
 * Device list of an Ali cloud account, as its web service answers it.
 */
public class AliDevice implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String deviceName;
        private String iotId;
        private String nickName;

        public String getDeviceName() {
            return deviceName;
        }

        public String getIotId() {
            return iotId;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
