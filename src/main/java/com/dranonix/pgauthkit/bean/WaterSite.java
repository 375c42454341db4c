/*
 * Represents one monitoring site as a serializable bean covering several groups of data: names and
 * area, position, status and alarm flags, water level figures, rainfall, water-quality readings,
 * river speed and flow, picture addresses, and environment temperature and humidity. It computes
 * nothing, and each value is stored and returned exactly as set. Readings, thresholds and the
 * alarm flag therefore stay unrelated unless callers keep them consistent. Display state such as
 * flashed and isSelected lives in the same object as the measured data, so a serialized copy
 * carries those flags along with the readings.
 */
package com.dranonix.pgauthkit.bean;

import java.io.Serializable;

public class WaterSite implements Serializable {

    /**
     * Names come in pairs with overlapping roles, riverCaption here and riverName further down,
     * and nothing keeps them in sync.
     */
    private String riverCaption;  //水域名称
    private String areaCaption;  //区域名称
    private String areaId;  //区域ID
    /**
     * Current water level and wind speed are Strings here, while waterLevel below is a double. The
     * two level fields are separate, so setting one leaves the other unchanged.
     */
    private String waterLevelNow;  //水位
    private String windSpeedNow;  //风速
    private String parentId;
    private String strId;
    /**
     * type is an int while typeId further down is a String, and the two are independent fields.
     */
    private int type;
    private String strCaption; //设备名称
    /**
     * Coordinates default to 0.0, so a site whose position was never set reads as (0, 0) and
     * cannot be told apart from one placed there.
     */
    private double x;
    private double y;
    private int status;
    /**
     * Starts false, and nothing here resets it, so a site that has flashed stays marked until
     * setFlashed(false) is called.
     */
    private boolean flashed; //站点是否已闪烁
    /**
     * Its accessors are isPushAlarm/setPushAlarm, so JavaBeans introspection names the property
     * pushAlarm.
     */
    private boolean isPushAlarm;

    private String alarmType; //报警类型
    private String precipitation; // 降水量
    private double waterLevel;    // 水位
    private boolean isSelected;  // 是否选中效果
    private String typeId;    // 站点种类
    private String typeCaption;
    /**
     * The safe level is an int, unlike the double warning levels. A value like 3.5 has to be cast
     * to int before setting, which truncates it to 3.
     */
    private int saftyWaterLevel; //安全水位
    private double rainNum; // 降雨量
    private double warningWaterLevel;  //警戒水位
    /**
     * Stored as given, not derived. With waterLevel 5.2 and warningWaterLevel 4.8, this still
     * reads 0.0 until setExceedWarningWaterLevel is called with a value.
     */
    private double exceedWarningWaterLevel;  //超过警戒水位
    private double rainTime;  //时间
    /**
     * The alarm flag is independent of the level fields, so a reading above warningWaterLevel does
     * not set it. Its accessors are isAlarm/setAlarm.
     */
    private boolean isAlarm; // 是否报警
    private double baseElevation; //基面高程
    /**
     * Water-quality readings from ph through codcr are kept as Strings. They may therefore hold
     * non-numeric text, and any conversion to numbers, with its parse failures, happens in
     * callers.
     */
    private String ph; // ph
    private String cond; // 电导率
    private String wt; // 水温
    private String dox; // 溶解氧
    private String turb; // 浊度
    private String nh4n; // 氨氮
    private String tn;
    private String tp;
    private String codcr; // Cod 化学需氧量
    /**
     * Seepage depth is a String, while waterSpeed and waterFlow are doubles. Doubles default to
     * 0.0, so an unmeasured flow and a flow of zero look the same.
     */
    private String seeperDepth; //渗漏水深
    private String riverName; //河道水域名称
    private double waterSpeed; //河道流速
    private double waterFlow; //河道流量
    /**
     * Picture addresses are stored as raw Strings, and nothing here checks or builds them.
     */
    private String depthPicUrl; // 深度绘画地址
    private String curLevelPicUrl; // 当前水位绘画地址

    /**
     * Environment readings are doubles defaulting to 0.0, so a missing temperature or humidity
     * reads as 0.0.
     */
    private double temperature;  //环境站点-温度
    private double humidity;  //环境站点-湿度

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
}
