package com.mobile.widget.widget_inspection.bean;

import java.util.List;

/**
 * One finished step of an inspection's workflow (circulation history). haveDetail and extend are
 * set on the client: whether the step can be opened, and whether it is open.
 */
public class IKCirculationHistoryBean {

    private String taskKey;
    private String taskName;
    private String assigneeName;
    private List<CommentsBean> comments;
    private boolean haveDetail;
    private boolean extend;

    public String getTaskKey() {
        return taskKey;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getAssigneeName() {
        return assigneeName;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public boolean isHaveDetail() {
        return haveDetail;
    }

    public void setHaveDetail(boolean haveDetail) {
        this.haveDetail = haveDetail;
    }

    public boolean isExtend() {
        return extend;
    }

    public void setExtend(boolean extend) {
        this.extend = extend;
    }

    /**
     * A comment left on the step. fullMessage is JSON text (status, comment, handlePerson,
     * handlePhone, handleResult, appraiseResult, nodeCompleteTime).
     */
    public static class CommentsBean {
        private String taskId;
        private String time;
        private String fullMessage;

        public String getTaskId() {
            return taskId;
        }

        public String getTime() {
            return time;
        }

        public String getFullMessage() {
            return fullMessage;
        }
    }
}
