/*
 * Holds one response made of a single nested ContentBean record plus a count, a status code and a
 * status message. Every member is a private field with a plain getter and setter, and no method
 * checks, converts or derives a value, so whatever is set comes back unchanged. Fields never set
 * keep Java defaults: 0 for the ints, 0.0 for warningWaterLevel, false for page and null for every
 * String and Object field. Instances share no state, and the accessors may be called in any order.
 */
package com.mobile.hydrology_site.bean;

public class ResponseRiverFlood {

    /**
     * A single object here, not a list as in ResponseSiteAlarm, so getContent returns null until
     * setContent is called.
     */
    private ContentBean content;
    /**
     * Stored on its own; nothing in this class ties count to what content holds.
     */
    private int count;
    /**
     * Kept as a String, so callers comparing it must use equals, since == only compares
     * references.
     */
    private String statusCode;
    private String statusMessage;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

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

    /**
     * Static nested class, so a ContentBean can be built and filled without an enclosing
     * ResponseRiverFlood instance.
     */
    public static class ContentBean {

        private int pageNum;
        private int pageSize;
        /**
         * Plain String, held as given with no format check.
         */
        private String stcd;
        /**
         * Declared int while warningWaterLevel is double, so a fractional level must be cast
         * before setSaftyWaterLevel; casting 12.7 gives 12.
         */
        private int saftyWaterLevel;
        /**
         * The only floating-point field in this record; unset it reads 0.0, which cannot be told
         * apart from a real 0.0.
         */
        private double warningWaterLevel;
        private int taz;
        private int laz;
        private int hmxs;
        private int sfz;
        private int hlz;
        private int flpq;
        private int obhtz;
        private int hmnq;
        private int hmxavv;
        /**
         * Kept as an unparsed String; no date handling happens in this class.
         */
        private String moditime;
        private int ldkel;
        private int rdkel;
        private int ivmxq;
        private int laq;
        private int taq;
        private int sfq;
        private int obmxq;
        private int ivhz;
        private int grq;
        /**
         * Typed Object, so callers must test the runtime type before casting whatever was stored;
         * each of the eight Object fields starts as null.
         */
        private Object obhtztm;
        private Object hmnqtm;
        private Object hmxstm;
        private Object hlztm;
        private Object hmxavvtm;
        private Object ivhztm;
        private Object obmxqtm;
        private Object ivmxqtm;
        /**
         * Like the other int fields, an unset value reads 0, which looks the same as a stored 0.
         */
        private int wrq;
        /**
         * Boolean flag whose getter follows the isX form rather than getX.
         */
        private boolean page;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getStcd() {
            return stcd;
        }

        public void setStcd(String stcd) {
            this.stcd = stcd;
        }

        public int getSaftyWaterLevel() {
            return saftyWaterLevel;
        }

        public void setSaftyWaterLevel(int saftyWaterLevel) {
            this.saftyWaterLevel = saftyWaterLevel;
        }

        public double getWarningWaterLevel() {
            return warningWaterLevel;
        }

        public void setWarningWaterLevel(double warningWaterLevel) {
            this.warningWaterLevel = warningWaterLevel;
        }

        public int getTaz() {
            return taz;
        }

        public void setTaz(int taz) {
            this.taz = taz;
        }

        public int getLaz() {
            return laz;
        }

        public void setLaz(int laz) {
            this.laz = laz;
        }

        public int getHmxs() {
            return hmxs;
        }

        public void setHmxs(int hmxs) {
            this.hmxs = hmxs;
        }

        public int getSfz() {
            return sfz;
        }

        public void setSfz(int sfz) {
            this.sfz = sfz;
        }

        public int getHlz() {
            return hlz;
        }

        public void setHlz(int hlz) {
            this.hlz = hlz;
        }

        public int getFlpq() {
            return flpq;
        }

        public void setFlpq(int flpq) {
            this.flpq = flpq;
        }

        public int getObhtz() {
            return obhtz;
        }

        public void setObhtz(int obhtz) {
            this.obhtz = obhtz;
        }

        public int getHmnq() {
            return hmnq;
        }

        public void setHmnq(int hmnq) {
            this.hmnq = hmnq;
        }

        public int getHmxavv() {
            return hmxavv;
        }

        public void setHmxavv(int hmxavv) {
            this.hmxavv = hmxavv;
        }

        public String getModitime() {
            return moditime;
        }

        public void setModitime(String moditime) {
            this.moditime = moditime;
        }

        public int getLdkel() {
            return ldkel;
        }

        public void setLdkel(int ldkel) {
            this.ldkel = ldkel;
        }

        public int getRdkel() {
            return rdkel;
        }

        public void setRdkel(int rdkel) {
            this.rdkel = rdkel;
        }

        public int getIvmxq() {
            return ivmxq;
        }

        public void setIvmxq(int ivmxq) {
            this.ivmxq = ivmxq;
        }

        public int getLaq() {
            return laq;
        }

        public void setLaq(int laq) {
            this.laq = laq;
        }

        public int getTaq() {
            return taq;
        }

        public void setTaq(int taq) {
            this.taq = taq;
        }

        public int getSfq() {
            return sfq;
        }

        public void setSfq(int sfq) {
            this.sfq = sfq;
        }

        public int getObmxq() {
            return obmxq;
        }

        public void setObmxq(int obmxq) {
            this.obmxq = obmxq;
        }

        public int getIvhz() {
            return ivhz;
        }

        public void setIvhz(int ivhz) {
            this.ivhz = ivhz;
        }

        public int getGrq() {
            return grq;
        }

        public void setGrq(int grq) {
            this.grq = grq;
        }

        /**
         * Returns the stored reference as is; no copy or conversion takes place.
         */
        public Object getObhtztm() {
            return obhtztm;
        }

        public void setObhtztm(Object obhtztm) {
            this.obhtztm = obhtztm;
        }

        public Object getHmnqtm() {
            return hmnqtm;
        }

        public void setHmnqtm(Object hmnqtm) {
            this.hmnqtm = hmnqtm;
        }

        public Object getHmxstm() {
            return hmxstm;
        }

        public void setHmxstm(Object hmxstm) {
            this.hmxstm = hmxstm;
        }

        public Object getHlztm() {
            return hlztm;
        }

        public void setHlztm(Object hlztm) {
            this.hlztm = hlztm;
        }

        public Object getHmxavvtm() {
            return hmxavvtm;
        }

        public void setHmxavvtm(Object hmxavvtm) {
            this.hmxavvtm = hmxavvtm;
        }

        public Object getIvhztm() {
            return ivhztm;
        }

        public void setIvhztm(Object ivhztm) {
            this.ivhztm = ivhztm;
        }

        public Object getObmxqtm() {
            return obmxqtm;
        }

        public void setObmxqtm(Object obmxqtm) {
            this.obmxqtm = obmxqtm;
        }

        public Object getIvmxqtm() {
            return ivmxqtm;
        }

        public void setIvmxqtm(Object ivmxqtm) {
            this.ivmxqtm = ivmxqtm;
        }

        public int getWrq() {
            return wrq;
        }

        public void setWrq(int wrq) {
            this.wrq = wrq;
        }

        /**
         * Reads false until setPage(true) is called.
         */
        public boolean isPage() {
            return page;
        }

        public void setPage(boolean page) {
            this.page = page;
        }
    }
}
