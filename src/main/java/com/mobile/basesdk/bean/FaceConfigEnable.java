/*
 * Holds a device's face-configuration capability answer: a ret code, an int array of face alarm
 * config abilities and three support flags. The flags start false, so an instance reports no
 * support until a setter turns them on.
 */
package com.mobile.basesdk.bean;

/**
 * @功能描述 人脸配置能力
 */
public class FaceConfigEnable {
    public int ret;
    public int[] faceAlarmConfigAbilityArr;
    public boolean isSupportNewAbility = false;
    public boolean isSupportFaceAlarmConfig = false;
    public boolean isSupportShowFaceSetting = false;//是否能显示人脸设置的选项，默认不显示

    /**
     * Returns the stored array, not a copy; it is null until set.
     */
    public int[] getFaceAlarmConfigAbilityArr() {
        return faceAlarmConfigAbilityArr;
    }

    public void setFaceAlarmConfigAbilityArr(int[] faceAlarmConfigAbilityArr) {
        this.faceAlarmConfigAbilityArr = faceAlarmConfigAbilityArr;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * The getters keep the field names, while the setters drop the is prefix, so
     * setSupportNewAbility writes isSupportNewAbility.
     */
    public boolean isSupportNewAbility() {
        return isSupportNewAbility;
    }

    public void setSupportNewAbility(boolean supportNewAbility) {
        isSupportNewAbility = supportNewAbility;
    }

    public boolean isSupportFaceAlarmConfig() {
        return isSupportFaceAlarmConfig;
    }

    public void setSupportFaceAlarmConfig(boolean supportFaceAlarmConfig) {
        isSupportFaceAlarmConfig = supportFaceAlarmConfig;
    }

    public boolean isSupportShowFaceSetting() {
        return isSupportShowFaceSetting;
    }

    public void setSupportShowFaceSetting(boolean supportShowFaceSetting) {
        isSupportShowFaceSetting = supportShowFaceSetting;
    }

    /**
     * Prints only the three flags; ret and the ability array are left out.
     */
    @Override
    public String toString() {
        return "FaceConfigEnable{" +
                "isSupportNewAbility=" + isSupportNewAbility +
                ", isSupportFaceAlarmConfig=" + isSupportFaceAlarmConfig +
                ", isSupportShowFaceSetting=" + isSupportShowFaceSetting +
                '}';
    }
}
