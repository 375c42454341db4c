/*
 * Holds one station's identity and area, x and y, status, alarm and talk flags, weather, river and
 * water quality readings, reference water levels, chart image URL strings and a nested
 * RainfallDataMap. Every accessor reads or writes one field with no checks or conversion, so
 * related fields such as waterLevel and waterLevelNow never update each other. Some readings are
 * double and default to 0.0, which cannot be told apart from a real zero, while others are String
 * and start out null. The class and its nested holder are both Serializable, so a whole station,
 * rainfall totals included, can go through Java serialization.
 */
package com.mobile.hydrology_common.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed default changes whenever a field is added,
 * removed or retyped, and stations serialized earlier then fail to deserialize with
 * InvalidClassException.
 */
public class WaterSite implements Serializable {

    /**
     * 测站id
     */
    private String strId;

    private String parentId;

    /**
     * 测站名
     */
    private String strCaption;

    private int type;

    /**
     * Plain doubles with no range or unit enforced; a station that was never given coordinates
     * reads 0.0, 0.0.
     */
    private double x;
    private double y;

    private String areaId;
    private String areaCaption;

    /**
     * Together with isSelected and setSelected, JavaBeans introspection exposes this as the
     * property selected; isPushAlarm and isAlarm follow the same pattern and become pushAlarm and
     * alarm.
     */
    private boolean isSelected;

    public String getStationAttributes() {
        return stationAttributes;
    }

    public void setStationAttributes(String stationAttributes) {
        this.stationAttributes = stationAttributes;
    }

    /**
     * status and useState are separate ints, both 0 until set; nothing here maps their values to
     * meanings.
     */
    private int status;

    /**
     * alarmType is a String while isAlarm and isPushAlarm are booleans; the three are set
     * independently, so isAlarm can be false while alarmType is non-null.
     */
    private String alarmType;

    private boolean isPushAlarm;

    /**
     * 1 不对讲
     * 2 正在对讲
     */
    private int talkState;
    /**
     * 测站状态是否闪烁 true代表闪烁 false则不闪烁
     */
    private boolean flashed;



    //常规参数

    /**
     * 温度
     */
    private double temperature;

    /**
     * 湿度
     */
    private double humidity;

    /**
     * 风速
     */
    private String windSpeedNow;

    /** 蒸发   */
    private String evaporation;
    /**
     * 雨量
     */
    private String precipitation;
    /**
     * 流速
     */
    private double waterSpeed;

    /** 流量   */
    private double waterFlow;
    /**
     * 降雨量
     */
    private String rainfall;
    /**
     * 渗压
     */
    private String seeperDepth;

    /** 水质参数 ph cond wt  dox turb  nh4n  tn tp codcr */
    private String ph;
    /**
     * Like ph, the remaining water quality values are Strings, so they can be null or hold text
     * exactly as received; nothing here parses them into numbers.
     */
    private String cond;
    private String wt;
    private String dox;
    private String turb;
    private String nh4n;
    private String tn;
    private String tp;
    private String codcr;

    private int useState;
    private boolean isAlarm;
    /**
     * 雨量统计数据
     * 包含6小时、24小时雨量
     */
    private RainfallDataMap rainfallDataMap;


    /**
     * Leaves every field at its Java default: null for Strings and rainfallDataMap, 0 or 0.0 for
     * numbers, and false for flags. Since no other constructor exists, callers fill the bean
     * through its setters.
     */
    public WaterSite() {
    }

    /**
     * 河道参数
     */
    /** 基准面高程，即河底高程 */
    private double baseElevation;
    /** 水位 */
    private double waterLevel;
    /** 水位 */
    private String waterLevelNow;
    /** 预警水位 */
    private double exceedWarningWaterLevel;
    /** 保证水位 */
    private int saftyWaterLevel;
    /** 警戒水位 */
    private double warningWaterLevel;


    /**
     * riverName and riverCaption are two independent Strings; neither setter fills in the other.
     */
    private String riverName;
    private String riverCaption;

    private String stationAttributes;

    private String typeCaption;

    /**
     * typeId is a String here and is unrelated to the int type field, so the two must be set
     * separately.
     */
    private String typeId;

    //渗压的线图
    private String depthPicUrl;

    //水位的线图
    private String curLevelPicUrl;

    public String getEvaporation() {
        return evaporation;
    }

    public void setEvaporation(String evaporation) {
        this.evaporation = evaporation;
    }

    public boolean isAlarm() {
        return isAlarm;
    }

    public void setAlarm(boolean alarm) {
        isAlarm = alarm;
    }

    public double getBaseElevation() {
        return baseElevation;
    }

    public void setBaseElevation(double baseElevation) {
        this.baseElevation = baseElevation;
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

    public String getStrId() {
        return strId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getStrCaption() {
        return strCaption;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaCaption() {
        return areaCaption;
    }

    public void setAreaCaption(String areaCaption) {
        this.areaCaption = areaCaption;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isFlashed() {
        return flashed;
    }

    public void setFlashed(boolean flashed) {
        this.flashed = flashed;
    }

    public boolean isPushAlarm() {
        return isPushAlarm;
    }

    public void setPushAlarm(boolean pushAlarm) {
        isPushAlarm = pushAlarm;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getPrecipitation() {
        return precipitation;
    }

    public void setPrecipitation(String precipitation) {
        this.precipitation = precipitation;
    }

    /**
     * waterLevel is the numeric level and waterLevelNow is a String; each setter touches only its
     * own field, so callers that use both must set both.
     */
    public double getWaterLevel() {
        return waterLevel;
    }

    public void setWaterLevel(double waterLevel) {
        this.waterLevel = waterLevel;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getWaterLevelNow() {
        return waterLevelNow;
    }

    public void setWaterLevelNow(String waterLevelNow) {
        this.waterLevelNow = waterLevelNow;
    }

    public String getWindSpeedNow() {
        return windSpeedNow;
    }

    public void setWindSpeedNow(String windSpeedNow) {
        this.windSpeedNow = windSpeedNow;
    }

    /**
     * rainTime and rainNum are doubles kept apart from the rainfall String and from
     * rainfallDataMap; none of these is derived from another.
     */
    private double rainTime;
    private double rainNum;



    public String getRiverCaption() {
        return riverCaption;
    }

    public void setRiverCaption(String riverCaption) {
        this.riverCaption = riverCaption;
    }

    public String getTypeCaption() {
        return typeCaption;
    }

    public void setTypeCaption(String typeCaption) {
        this.typeCaption = typeCaption;
    }

    public double getWarningWaterLevel() {
        return warningWaterLevel;
    }

    public void setWarningWaterLevel(double warningWaterLevel) {
        this.warningWaterLevel = warningWaterLevel;
    }


    public double getRainTime() {
        return rainTime;
    }

    public void setRainTime(double rainTime) {
        this.rainTime = rainTime;
    }

    public double getRainNum() {
        return rainNum;
    }

    public void setRainNum(double rainNum) {
        this.rainNum = rainNum;
    }

    /**
     * Held as an int while the other water levels are doubles; a caller converting a double with a
     * Java cast truncates toward zero, so 12.7 is stored as 12.
     */
    public int getSaftyWaterLevel() {
        return saftyWaterLevel;
    }

    public void setSaftyWaterLevel(int saftyWaterLevel) {
        this.saftyWaterLevel = saftyWaterLevel;
    }

    public double getExceedWarningWaterLevel() {
        return exceedWarningWaterLevel;
    }

    public void setExceedWarningWaterLevel(double exceedWarningWaterLevel) {
        this.exceedWarningWaterLevel = exceedWarningWaterLevel;
    }

    public String getRiverName() {
        return riverName;
    }

    public void setRiverName(String riverName) {
        this.riverName = riverName;
    }

    public double getWaterSpeed() {
        return waterSpeed;
    }

    public void setWaterSpeed(double waterSpeed) {
        this.waterSpeed = waterSpeed;
    }

    public double getWaterFlow() {
        return waterFlow;
    }

    public void setWaterFlow(double waterFlow) {
        this.waterFlow = waterFlow;
    }

    public String getRainfall() {
        return rainfall;
    }

    public void setRainfall(String rainfall) {
        this.rainfall = rainfall;
    }

    public String getSeeperDepth() {
        return seeperDepth;
    }

    public void setSeeperDepth(String seeperDepth) {
        this.seeperDepth = seeperDepth;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getDepthPicUrl() {
        return depthPicUrl;
    }

    public void setDepthPicUrl(String depthPicUrl) {
        this.depthPicUrl = depthPicUrl;
    }

    public String getCurLevelPicUrl() {
        return curLevelPicUrl;
    }

    public void setCurLevelPicUrl(String curLevelPicUrl) {
        this.curLevelPicUrl = curLevelPicUrl;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public double getHumidity() {
        return humidity;
    }

    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }

    public int getUseState() {
        return useState;
    }

    public void setUseState(int useState) {
        this.useState = useState;
    }

    /**
     * Only 1 and 2 are documented on the field, but the default is 0 and the setter accepts any
     * int, so a new WaterSite reports 0 until setTalkState is called.
     */
    public int getTalkState() {
        return talkState;
    }

    /**
     * Returns the stored RainfallDataMap itself, or null if none was set, so callers must check
     * for null before reading hour6 or hour24.
     */
    public RainfallDataMap getRainfallDataMap() {
        return rainfallDataMap;
    }

    public void setRainfallDataMap(RainfallDataMap rainfallDataMap) {
        this.rainfallDataMap = rainfallDataMap;
    }

    public void setTalkState(int talkState) {
        this.talkState = talkState;
    }

    /**
     * Static nested, so it carries no reference to an enclosing WaterSite and can be created on
     * its own. It implements Serializable because WaterSite holds it in a serialized field;
     * otherwise writeObject would throw NotSerializableException whenever rainfallDataMap is
     * non-null.
     */
    public static class RainfallDataMap implements Serializable{


        /**
         * Returns the boxed value, so the result is null until set; assigning a null result to a
         * double throws NullPointerException during unboxing.
         */
        public Double getHour6() {
            return hour6;
        }

        public void setHour6(Double hour6) {
            this.hour6 = hour6;
        }

        public Double getHour24() {
            return hour24;
        }

        public void setHour24(Double hour24) {
            this.hour24 = hour24;
        }

        /**
         * These fields are public as well as exposed through getters and setters, so code may read
         * or write hour6 and hour24 directly, bypassing the accessors.
         */
        public Double hour6;
        public Double hour24;
    }
}
