/*
 * Wraps an array of RecRule entries. The setter keeps the caller's array itself, and serializing a
 * non-null array needs serializable RecRule elements.
 */
package com.mobile.common.po;

import com.mobile.basesdk.bean.RecRule;

import java.io.Serializable;

public class TaskSchedule implements Serializable {
    private RecRule[] rec_rule;

    public RecRule[] getRec_rule() {
        return rec_rule;
    }

    public void setRec_rule(RecRule[] rec_rule) {
        this.rec_rule = rec_rule;
    }
}
