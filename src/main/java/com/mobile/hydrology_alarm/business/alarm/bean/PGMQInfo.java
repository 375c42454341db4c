/*
 * Describes a message-queue setup in three parts: one MqInfoBean of server connection settings, a
 * list of ChannelInfoBean entries and a list of SrcInfoBean entries, plus a free-text type. The
 * parts are joined only by ids held as strings: a channel names its server through mqId and a
 * source names its channel through channelId. No object references connect them, so a reader must
 * match entries by comparing those strings. All members are getters and setters that store and
 * return values unchanged, with no checks and no defaults beyond Java's zero and null.
 */
package com.mobile.hydrology_alarm.business.alarm.bean;

import java.util.List;

/**
 * mq服务
 */
public class PGMQInfo {

    /**
     * Null until setMqInfo is called; nothing creates a default server entry.
     */
    private MqInfoBean mqInfo;
    private String type;
    /**
     * Both lists are kept as the very objects passed in, so they may be null, empty or shared with
     * the caller, and the class never checks them.
     */
    private List<ChannelInfoBean> channelInfo;
    private List<SrcInfoBean> srcInfo;

    public MqInfoBean getMqInfo() {
        return mqInfo;
    }

    public void setMqInfo(MqInfoBean mqInfo) {
        this.mqInfo = mqInfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ChannelInfoBean> getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(List<ChannelInfoBean> channelInfo) {
        this.channelInfo = channelInfo;
    }

    public List<SrcInfoBean> getSrcInfo() {
        return srcInfo;
    }

    public void setSrcInfo(List<SrcInfoBean> srcInfo) {
        this.srcInfo = srcInfo;
    }

    /**
     * Connection settings for one queue server. The ports are plain ints with no range check, so a
     * value outside 0 to 65535 is stored as is.
     */
    public static class MqInfoBean {

        private String passWord;
        /**
         * The same name also appears on ChannelInfoBean; the two values are kept separately and
         * nothing here reconciles them.
         */
        private int iChannelMaxLength;
        private int port;
        private String ip;
        private String sName;
        /**
         * An int flag whose values are not limited here; any int is stored.
         */
        private int iEnableDeleteFlg;
        private String id;
        private int controllerPort;
        private String userName;
        private String mqType;
        private String mqConnName;
        private int webPort;
        private int encryption;

        public String getPassWord() {
            return passWord;
        }

        public void setPassWord(String passWord) {
            this.passWord = passWord;
        }

        public int getIChannelMaxLength() {
            return iChannelMaxLength;
        }

        public void setIChannelMaxLength(int iChannelMaxLength) {
            this.iChannelMaxLength = iChannelMaxLength;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getSName() {
            return sName;
        }

        public void setSName(String sName) {
            this.sName = sName;
        }

        public int getIEnableDeleteFlg() {
            return iEnableDeleteFlg;
        }

        public void setIEnableDeleteFlg(int iEnableDeleteFlg) {
            this.iEnableDeleteFlg = iEnableDeleteFlg;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getControllerPort() {
            return controllerPort;
        }

        public void setControllerPort(int controllerPort) {
            this.controllerPort = controllerPort;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMqType() {
            return mqType;
        }

        public void setMqType(String mqType) {
            this.mqType = mqType;
        }

        public String getMqConnName() {
            return mqConnName;
        }

        public void setMqConnName(String mqConnName) {
            this.mqConnName = mqConnName;
        }

        public int getWebPort() {
            return webPort;
        }

        public void setWebPort(int webPort) {
            this.webPort = webPort;
        }

        public int getEncryption() {
            return encryption;
        }

        public void setEncryption(int encryption) {
            this.encryption = encryption;
        }
    }

    /**
     * One channel of the setup, tied to a server through mqId; mode and modeType are stored side
     * by side and neither is derived from the other.
     */
    public static class ChannelInfoBean {

        private String channelId;
        private String mode;
        private String channelName;
        private int modeType;
        private int iPriority;
        /**
         * To be matched against MqInfoBean's id string; nothing here enforces that such a server
         * exists.
         */
        private String mqId;
        private int iChannelMaxLength;
        /**
         * An int rather than a boolean, so any number is kept. Its getter getIsDurable gives the
         * bean property the name isDurable.
         */
        private int isDurable;
        /**
         * A plain int with no unit fixed by this class, and 0 until set.
         */
        private int iMessagettl;
        private String sConnFlgProduct;
        private String sConnFlgConsumer;

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public int getModeType() {
            return modeType;
        }

        public void setModeType(int modeType) {
            this.modeType = modeType;
        }

        public int getIChannelMaxLength() {
            return iChannelMaxLength;
        }

        public void setIChannelMaxLength(int iChannelMaxLength) {
            this.iChannelMaxLength = iChannelMaxLength;
        }

        public String getSConnFlgProduct() {
            return sConnFlgProduct;
        }

        public void setSConnFlgProduct(String sConnFlgProduct) {
            this.sConnFlgProduct = sConnFlgProduct;
        }

        public int getIMessagettl() {
            return iMessagettl;
        }

        public void setIMessagettl(int iMessagettl) {
            this.iMessagettl = iMessagettl;
        }

        public String getSConnFlgConsumer() {
            return sConnFlgConsumer;
        }

        public void setSConnFlgConsumer(String sConnFlgConsumer) {
            this.sConnFlgConsumer = sConnFlgConsumer;
        }

        public int getIPriority() {
            return iPriority;
        }

        public void setIPriority(int iPriority) {
            this.iPriority = iPriority;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public int getIsDurable() {
            return isDurable;
        }

        public void setIsDurable(int isDurable) {
            this.isDurable = isDurable;
        }

        public String getMqId() {
            return mqId;
        }

        public void setMqId(String mqId) {
            this.mqId = mqId;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }
    }

    /**
     * One message source, tied to a channel by the channelId string in the same way that a channel
     * is tied to its server.
     */
    public static class SrcInfoBean {

        private String srcName;
        private String srcId;
        /**
         * A single string; the class never splits it, so any separator inside it is left for the
         * reader to handle.
         */
        private String routingKeys;
        /**
         * To be compared with ChannelInfoBean's channelId; an id with no matching channel is
         * stored without complaint.
         */
        private String channelId;
        private int srcType;
        private int status;

        public String getSrcName() {
            return srcName;
        }

        public void setSrcName(String srcName) {
            this.srcName = srcName;
        }

        public String getSrcId() {
            return srcId;
        }

        public void setSrcId(String srcId) {
            this.srcId = srcId;
        }

        public String getRoutingKeys() {
            return routingKeys;
        }

        public void setRoutingKeys(String routingKeys) {
            this.routingKeys = routingKeys;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public int getSrcType() {
            return srcType;
        }

        public void setSrcType(int srcType) {
            this.srcType = srcType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
