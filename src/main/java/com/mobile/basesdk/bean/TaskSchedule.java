/*
 * Serializable holder for an array of recording rules, with a clone that copies through JSON.
 */
package com.mobile.basesdk.bean;

import com.blankj.utilcode.util.GsonUtils;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.io.Serializable;

public class TaskSchedule implements Serializable {

    public RecRule[] rec_rule;

    /**
     * 通过 JSON 序列化与反序列化进行深拷贝，失败时返回 null
     */
    @Override
    public TaskSchedule clone() {
        TaskSchedule task;
        try {
            // Made without super.clone, so the class needs no Cloneable; the array and each rule
            // come back as new objects, and failure in either direction yields null.
            task = GsonUtils.fromJson(GsonUtils.toJson(this), TaskSchedule.class);
        } catch (Exception ex) {
            BCLLog.e(ex.getMessage());
            task = null;
        }
        return task;
    }

    public RecRule[] getRec_rule() {
        return rec_rule;
    }

    public void setRec_rule(RecRule[] rec_rule) {
        this.rec_rule = rec_rule;
    }


}
