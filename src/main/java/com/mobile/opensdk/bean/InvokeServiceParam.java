/*
 * Mutable parameter holder with string switches, an identifier, an iotId and two untyped Object
 * payloads, args and ParamArray. Each setter stores its argument as given, null included, and
 * nothing is validated or converted. Several fields keep capitalised names such as AlarmPushSwitch
 * and Enable.
 */
package com.mobile.opensdk.bean;

public class InvokeServiceParam {
    private String AlarmPushSwitch;
    private String Enable;
    private String Type;
    /**
     * Typed as Object, so any payload is accepted and a reader must know the concrete type before
     * casting.
     */
    private Object args;
    private String identifier;
    private String iotId;


    /**
     * ParamArray is declared below its accessors, which Java allows. It starts as null like the
     * other fields.
     */
    public Object getParamArray() {
        return ParamArray;
    }

    public void setParamArray(Object paramArray) {
        ParamArray = paramArray;
    }

    private Object ParamArray;

    public String getAlarmPushSwitch() {
        return AlarmPushSwitch;
    }

    public void setAlarmPushSwitch(String alarmPushSwitch) {
        this.AlarmPushSwitch = alarmPushSwitch;
    }

    public String getEnable() {
        return Enable;
    }

    public void setEnable(String enable) {
        this.Enable = enable;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public Object getArgs() {
        return args;
    }

    public void setArgs(Object args) {
        this.args = args;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }
}
