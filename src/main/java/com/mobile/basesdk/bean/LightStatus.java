/*
 * Serializable holder for LED state: a count, an int array of values and a separate size field.
 * Nothing here makes ledcnt or ledvaluesize equal to ledvalue.length, and the setter stores the
 * caller's array reference as given.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

public class LightStatus  implements Serializable {


    public int ledcnt;
    public int ledvalue[];
    public int ledvaluesize;

    public int getLedcnt() {
        return ledcnt;
    }

    public int[] getLedvalue() {
        return ledvalue;
    }

    public int getLedvaluesize() {
        return ledvaluesize;
    }

    public void setLedcnt(int ledcnt) {
        this.ledcnt = ledcnt;
    }

    public void setLedvalue(int[] ledvalue) {
        this.ledvalue = ledvalue;
    }

    public void setLedvaluesize(int ledvaluesize) {
        this.ledvaluesize = ledvaluesize;
    }
}
