/*
 * Message-queue setup shaped like the key lists in its nested comments: a list of sources, a list
 * of channels, a single broker record and a type string. Sources and channels both carry a
 * channelId, and channels carry an mqId. Those fields are the only links between the lists, and
 * nothing here checks that they match. Only getters and setters exist; list fields stay null until
 * set. PGMQQueueInfo holds parallel nested types but takes a list of brokers and has no type
 * field.
 */
package com.mobile.cbgauthkit.bean;

import java.util.List;

public class PGMQInfo {

    /**
     * The setter stores the given list itself with no copy, so later changes to that list show
     * through here; it may also be null or empty.
     */
    private List<SrcInfoBean> srcInfo;

    private List<ChannelInfoBean> channelInfo;
    /**
     * One broker record, unlike the list in PGMQQueueInfo, so this object describes at most one
     * broker.
     */
    private MqInfoBean mqInfo;
    /**
     * Free text; this class defines no fixed set of values for it.
     */
    private String type;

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
     * One message source. In the sample above, the routing key is the source ID with '#.' before
     * it and '.#' after it.
     */
    public static class SrcInfoBean {
        /**
         * srcName : 视频1
         * srcId : e8b1586530d3e7c8eeeec4e85cf9eae2
         * routingKeys : #.e8b1586530d3e7c8eeeec4e85cf9eae2.#
         * channelId : 123456
         * srcType : 0
         * status : 1
         */

        private String srcName;
        private String srcId;
        private String routingKeys;
        private String channelId;
        /**
         * Ints, so a key missing from the input leaves 0; the sample shows status 1.
         */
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

    /**
     * Accessors capitalise the letter after the i or s prefix, e.g. getIChannelMaxLength. Under
     * JavaBeans rules a name whose first two letters are capitals keeps its case, so the property
     * reads as IChannelMaxLength, not as the field name iChannelMaxLength.
     */
    public static class ChannelInfoBean {
        /**
         * mode :
         * modeType : 0
         * iChannelMaxLength : 0
         * sConnFlgProduct :
         * iMessagettl : 0
         * sConnFlgConsumer :
         * iPriority : 0
         * channelName : 视频1
         * IsDurable : 1
         * mqId : 099834a0-21dc-11ea-9e0f-6ab3cc9793fb
         * channelId : 123456
         */

        private String mode;
        private int modeType;
        private int iChannelMaxLength;
        private String sConnFlgProduct;
        /**
         * Present only in this channel type; the channel type in PGMQQueueInfo has no such field.
         */
        private int iMessagettl;
        private String sConnFlgConsumer;
        private int iPriority;
        private String channelName;
        /**
         * The sample lists this key as IsDurable with a capital I, while the field starts
         * lower-case. A match therefore depends on how the mapper handles case.
         */
        private int isDurable;
        private String mqId;
        private String channelId;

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
     * webPort is blank in the sample but is an int here, so a blank value must end up as 0 or fail
     * to parse, depending on the mapper.
     */
    public static class MqInfoBean {
        /**
         * userName : mquser
         * iChannelMaxLength : 0
         * webPort :
         * controllerPort : 15672
         * port : 5672
         * MQType : json
         * ip : 172.16.86.250
         * id : pd2589500d608e01001abff85f0168cc01
         * MQConnName : Mq_1
         * sName : xx
         * iEnableDeleteFlg : 1
         */

        private String userName;
        private int iChannelMaxLength;
        private int webPort;
        private int controllerPort;
        private int port;
        /**
         * The sample key is MQType; the field is mqType, so the two differ in case as well as
         * letters.
         */
        private String mqType;
        private String ip;
        private String id;
        private String mqConnName;
        /**
         * Not in the sample list, like encryption below. It holds the broker login secret as plain
         * text.
         */
        private String passWord;


        private String sName;
        private int iEnableDeleteFlg;
        /**
         * An int flag with no meaning given here; an unset value reads 0.
         */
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

        public int getEncryption() {
            return encryption;
        }

        public void setEncryption(int encryption) {
            this.encryption = encryption;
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
    }
}
