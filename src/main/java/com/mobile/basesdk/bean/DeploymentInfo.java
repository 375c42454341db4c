/*
 * Serializable carrier for one deployment record. It holds the channel and face library to deploy
 * into, the target person's identity fields, and a picture file described by name, size and an MD5
 * string. Every field is public, with a getter and setter that only read or write it, and no value
 * is validated.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

/**
 * @功能描述 布控参数
 */
public class DeploymentInfo implements Serializable {
    /**
     * Held as a plain int, so the all-channels value 0xFF is 255 here; nothing masks or
     * range-checks it.
     */
    public int channel;//布控通道(0xFF:所有通道)
    public int faceLibId;//布控出的脸库ID
    public String targetName; //黑名单人员姓名
    public int sex; //性别：0-未知，1-男，2-女
    public int targetNativeId; //出生地
    /**
     * Kept as text in the noted YYYY-MM-DD form, for example 1990-05-01; the class neither parses
     * nor checks the format.
     */
    public String targetBirthDate; //出生日期 YYYY-MM-DD
    public int targetNation; //民族 名单人员民族，值和人员信息中的民族字段值相同
    public String cardNum; //证件号
    public int cardType; //证件类型，值和人员信息中的证件类型字段值一相同
    /**
     * Stored as a plain string; nothing here computes it from the file or compares it with
     * fileSize or fileName.
     */
    public String cFileMD5;//MD5
    /**
     * An int, so a size above Integer.MAX_VALUE, about 2 GB, cannot be stored.
     */
    public int fileSize; //文件大小
    public String fileName;//文件路径
    public String company;//布控员工公司
    public String address;//地址
    /**
     * Stored as a number; what each value means is not defined in this class.
     */
    public int countryId;//国籍

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getFaceLibId() {
        return faceLibId;
    }

    public void setFaceLibId(int faceLibId) {
        this.faceLibId = faceLibId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getTargetNativeId() {
        return targetNativeId;
    }

    public void setTargetNativeId(int targetNativeId) {
        this.targetNativeId = targetNativeId;
    }

    public String getTargetBirthDate() {
        return targetBirthDate;
    }

    public void setTargetBirthDate(String targetBirthDate) {
        this.targetBirthDate = targetBirthDate;
    }

    public int getTargetNation() {
        return targetNation;
    }

    public void setTargetNation(int targetNation) {
        this.targetNation = targetNation;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    /**
     * The accessor names keep the lower-case c straight after get and set, matching the field name
     * cFileMD5.
     */
    public String getcFileMD5() {
        return cFileMD5;
    }

    public void setcFileMD5(String cFileMD5) {
        this.cFileMD5 = cFileMD5;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Lists the fields from channel through fileName in field order; company, address and
     * countryId are left out of the text.
     */
    @Override
    public String toString() {
        return "DeploymentInfo{" +
                "channel=" + channel +
                ", faceLibId=" + faceLibId +
                ", targetName='" + targetName + '\'' +
                ", sex=" + sex +
                ", targetNativeId=" + targetNativeId +
                ", targetBirthDate='" + targetBirthDate + '\'' +
                ", targetNation=" + targetNation +
                ", cardNum='" + cardNum + '\'' +
                ", cardType=" + cardType +
                ", cFileMD5='" + cFileMD5 + '\'' +
                ", fileSize=" + fileSize +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
