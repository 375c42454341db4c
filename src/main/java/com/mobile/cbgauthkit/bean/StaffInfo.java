/*
 * A reply listing structures: a count, a status code and message, and a list of entries that each
 * carry only a structureId. Nothing ties count to the list, so count and content.size() can
 * differ. content stays null until set.
 */
package com.mobile.cbgauthkit.bean;

import java.util.ArrayList;

public class StaffInfo {

    private int count;
    private String statusCode;
    private String statusMessage;
    private ArrayList<StructureContent> content;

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

    public ArrayList<StructureContent> getContent() {
        return content;
    }

    public void setContent(ArrayList<StructureContent> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Prints content through ArrayList's toString, which calls each entry's own toString, e.g.
        // content=[StructureContent{structureId='a'}]; a null list prints content=null.
        return "StaffInfo{" +
                "count=" + count +
                ", statusCode='" + statusCode + '\'' +
                ", statusMessage='" + statusMessage + '\'' +
                ", content=" + content +
                '}';
    }

    /**
     * Static, so it can be created without a StaffInfo. The explicit public no-argument
     * constructor lets reflection-based mappers build it before setting structureId.
     */
    public static class StructureContent {


        public StructureContent() {
        }

        private String structureId;

        public String getStructureId() {
            return structureId;
        }

        public void setStructureId(String structureId) {
            this.structureId = structureId;
        }

        @Override
        public String toString() {
            return "StructureContent{" +
                    "structureId='" + structureId + '\'' +
                    '}';
        }
    }
}
