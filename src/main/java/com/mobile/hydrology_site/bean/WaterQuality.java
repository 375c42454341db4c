/*
 * Holds one set of water-quality readings tied to a time, with every reading kept as a String.
 * Nothing here parses, validates or converts units, so an empty, null or non-numeric value passes
 * through unchanged to whoever reads it.
 */
package com.mobile.hydrology_site.bean;

public class WaterQuality {
    /**
     * The time is text too, so sorting records by it depends on the string format the producer
     * uses.
     */
    private String time;
    private String ph;
    private String cond;
    private String wt;
    private String dox;
    private String turb;
    private String nh4n;
    private String tn;
    private String tp;
    private String codcr;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public String getCond() {
        return cond;
    }

    public void setCond(String cond) {
        this.cond = cond;
    }

    public String getWt() {
        return wt;
    }

    public void setWt(String wt) {
        this.wt = wt;
    }

    public String getDox() {
        return dox;
    }

    public void setDox(String dox) {
        this.dox = dox;
    }

    public String getTurb() {
        return turb;
    }

    public void setTurb(String turb) {
        this.turb = turb;
    }

    public String getNh4n() {
        return nh4n;
    }

    public void setNh4n(String nh4n) {
        this.nh4n = nh4n;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public String getCodcr() {
        return codcr;
    }

    public void setCodcr(String codcr) {
        this.codcr = codcr;
    }
}
