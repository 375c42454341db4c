/*
 * Serializable description of a firmware package: package type, verification method, vendor code,
 * chip type, main and sub version numbers, reboot flag, module count, total size and the path of
 * the whole package. It is a plain field bag, and no setter checks the values listed in the field
 * comments, so any int passes through unchanged.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

public class PackageIPC  implements Serializable {


    /**
     * A new instance holds 0, which is neither of the listed package types, so callers must set
     * this field before the object is used.
     */
    public int iPackageType;        /*包类型 2 ：固件包 3 ：IPC固件包*/
    public int iMainVerification;   /*验证类型 0:MD5 1:crc*/
    public int iCompany;            /*厂商ID 0:hikvision 1:dahua 2:panasonic*/
    public int iChipVersion;        /*芯片类型 2530*/
    public int iMainVersion;        /*主版本号*/
    public int iSubVerSion;         /*子版本号*/
    /**
     * The sense is inverted, with 0 meaning reboot. A default-initialized instance therefore asks
     * for a reboot.
     */
    public int iIsReboot;           /*是否需要重启: 0:reboot  1:no reboot*/
    public int iFileCount;          /*子文件个数 模块个数*/
    /**
     * Held as an int, so the largest size it can hold is 2147483647.
     */
    public int iSize;               /*包大小 */
    public String cPackagePath;     /*整包位置*/


    public String getcPackagePath() {
        return cPackagePath;
    }

    public int getiChipVersion() {
        return iChipVersion;
    }

    public int getiCompany() {
        return iCompany;
    }

    public int getiFileCount() {
        return iFileCount;
    }

    public int getiIsReboot() {
        return iIsReboot;
    }

    public int getiMainVerification() {
        return iMainVerification;
    }

    public int getiMainVersion() {
        return iMainVersion;
    }

    public int getiPackageType() {
        return iPackageType;
    }

    public int getiSize() {
        return iSize;
    }

    public int getiSubVerSion() {
        return iSubVerSion;
    }

    public void setcPackagePath(String cPackagePath) {
        this.cPackagePath = cPackagePath;
    }

    public void setiChipVersion(int iChipVersion) {
        this.iChipVersion = iChipVersion;
    }

    public void setiCompany(int iCompany) {
        this.iCompany = iCompany;
    }

    public void setiFileCount(int iFileCount) {
        this.iFileCount = iFileCount;
    }

    public void setiIsReboot(int iIsReboot) {
        this.iIsReboot = iIsReboot;
    }

    public void setiMainVerification(int iMainVerification) {
        this.iMainVerification = iMainVerification;
    }

    public void setiMainVersion(int iMainVersion) {
        this.iMainVersion = iMainVersion;
    }

    public void setiPackageType(int iPackageType) {
        this.iPackageType = iPackageType;
    }

    public void setiSize(int iSize) {
        this.iSize = iSize;
    }

    public void setiSubVerSion(int iSubVerSion) {
        this.iSubVerSion = iSubVerSion;
    }
}
