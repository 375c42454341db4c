/*
 * Holds one station's daily amounts together with its stcd and stationName. All values are strings
 * that are never parsed here, so a missing amount is null rather than 0.
 */
package com.mobile.hydrology_site.bean;

/**
 * Passes its own type as the BaseResponse type argument, so the same class describes both the
 * response wrapper and the data it carries.
 */
public class YesterdatExtendsInfoResponse     extends BaseResponse<YesterdatExtendsInfoResponse>  {


    private String stcd;
    private String stationName;
    private String evaporation;//	日蒸发量	mm
    private String overFall;//	日溢流量	mm
    private String fillup;//	日灌溉量	mm
    private String rainfall;//	日雨量	mm


    public String getStcd() {
        return stcd;
    }

    public void setStcd(String stcd) {
        this.stcd = stcd;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }


    public String getEvaporation() {
        return evaporation;
    }

    public void setEvaporation(String evaporation) {
        this.evaporation = evaporation;
    }

    public String getOverFall() {
        return overFall;
    }

    public void setOverFall(String overFall) {
        this.overFall = overFall;
    }

    public String getFillup() {
        return fillup;
    }

    public void setFillup(String fillup) {
        this.fillup = fillup;
    }

    public String getRainfall() {
        return rainfall;
    }

    public void setRainfall(String rainfall) {
        this.rainfall = rainfall;
    }

}
