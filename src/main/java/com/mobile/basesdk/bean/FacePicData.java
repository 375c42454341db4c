/*
 * Holds one captured face: its place in the frame, its size and quality grade, the picture bytes
 * and a timestamp. For watch-list alarms and registrations it also holds the match score, library
 * keys, a second picture and the person's identity fields. Every field is public, and the
 * accessors only read or write them, with no cross-check between any length and its array. Four
 * text fields are fixed 64-byte arrays, and toString prints every byte of every array.
 */
package com.mobile.basesdk.bean;

import java.util.Arrays;

/**
 * 人脸信息数据
 */
public class FacePicData {
    /**
     * Plain int with no uniqueness check; two objects can carry the same id.
     */
    public int iFaceId;                      // 人脸ID
    public int iDrop;                            //抓拍序号,用于表明本次回调接口返回的是同一次抓拍到的第几个人脸
    public int iFaceLevel;                       //质量等级 0-最优 1-次优 2-较优 3-一般 4-最差
    /**
     * The four rectangle edges are stored as given; nothing checks that top lies above bottom or
     * left lies left of right.
     */
    public int tFaceRectTop;                     //人脸在界面图片上的位置
    public int tFaceRectLeft;
    public int tFaceRectBottom;
    public int tFaceRectRight;
    /**
     * Width and height describe the picture and are kept apart from the rectangle fields; the
     * class does not reconcile them.
     */
    public int iWidth;                           //人脸图片的宽度
    public int iHeight;                          //人脸图片的高度
    public int iFaceAttrCount;                   //人脸属性字段数目
    public int iFaceAttrStructSize;              //人脸属性扩展数据长度
    /**
     * Not tied to pcPicData: setting one never updates the other, so a reader cannot assume
     * iDataLen equals pcPicData.length.
     */
    public int iDataLen;                         //人脸数据长度
    /**
     * Null until set; the getter hands back the stored array itself, so writes through it change
     * this object.
     */
    public byte[] pcPicData;                    //人脸数据
    /**
     * Held in a signed long, so an unsigned 64-bit value above Long.MAX_VALUE would read as
     * negative.
     */
    public long ullPts;                      //时间戳
    /**
     * Only the values listed here are named; other ints are stored without checks.
     */
    public int iAlramType;                       //来源 0-相机抓拍，1-黑名单的报警图片，2-员工的注册图片 3-有照片的黑名单
    //黑名单报警时的属性
    public int iSimilatity;                          //相似度
    public int iLibKey;//关联信息库中_KEYID，在FACE_DBInfo中的iSzie个_KEYID中
    public int iFaceKey;//人脸信息库中_KEYID
    //黑名单员工注册时图片属性
    public int iNegPicLen;//当数据来自OnFaceNegPicture时，这里是负片的大小
    public byte[] pcNegPicData;//当数据来自OnFaceNegPicture时，这里是负片的图像数据
    public int iNegPicType;//当数据来自OnFaceNegPicture时，这里是负片的图像的种类
    public int iSex ;                   //性别
    public int iNation;                 //民族
    public int iPlace ;                 //地区代码
    /**
     * Stored as a bare int; the number-to-type table is not defined in this class, and cCertNum
     * holds the matching number as bytes.
     */
    public int iCertType;               //证件类型
    /**
     * Each of the four byte buffers starts as a zero-filled 64-byte array, so a new instance never
     * has them null; a setter can swap in an array of any length, or null.
     */
    public byte[] cCertNum = new byte[64]; //证件号码
    public byte[] cBirthTime = new byte[64]; //出生日期
    public byte[] cName = new byte[64];

    /**
     * Not printed as text: Arrays.toString shows it as 64 numbers, so a caller who wants the name
     * must decode the bytes with the right charset.
     */
    public byte[] cLibName = new byte[64]; //库名称


    /**
     * The accessor names keep the one-letter type prefix in lower case after get and set, for
     * example getiFaceId for iFaceId.
     */
    public int getiFaceId() {
        return iFaceId;
    }

    public void setiFaceId(int iFaceId) {
        this.iFaceId = iFaceId;
    }

    public int getiDrop() {
        return iDrop;
    }

    public void setiDrop(int iDrop) {
        this.iDrop = iDrop;
    }

    public int getiFaceLevel() {
        return iFaceLevel;
    }

    public void setiFaceLevel(int iFaceLevel) {
        this.iFaceLevel = iFaceLevel;
    }

    public int gettFaceRectTop() {
        return tFaceRectTop;
    }

    public void settFaceRectTop(int tFaceRectTop) {
        this.tFaceRectTop = tFaceRectTop;
    }

    public int gettFaceRectLeft() {
        return tFaceRectLeft;
    }

    public void settFaceRectLeft(int tFaceRectLeft) {
        this.tFaceRectLeft = tFaceRectLeft;
    }

    public int gettFaceRectBottom() {
        return tFaceRectBottom;
    }

    public void settFaceRectBottom(int tFaceRectBottom) {
        this.tFaceRectBottom = tFaceRectBottom;
    }

    public int gettFaceRectRight() {
        return tFaceRectRight;
    }

    public void settFaceRectRight(int tFaceRectRight) {
        this.tFaceRectRight = tFaceRectRight;
    }

    public int getiWidth() {
        return iWidth;
    }

    public void setiWidth(int iWidth) {
        this.iWidth = iWidth;
    }

    public int getiHeight() {
        return iHeight;
    }

    public void setiHeight(int iHeight) {
        this.iHeight = iHeight;
    }

    public int getiFaceAttrCount() {
        return iFaceAttrCount;
    }

    public void setiFaceAttrCount(int iFaceAttrCount) {
        this.iFaceAttrCount = iFaceAttrCount;
    }

    public int getiFaceAttrStructSize() {
        return iFaceAttrStructSize;
    }

    public void setiFaceAttrStructSize(int iFaceAttrStructSize) {
        this.iFaceAttrStructSize = iFaceAttrStructSize;
    }

    public int getiDataLen() {
        return iDataLen;
    }

    public void setiDataLen(int iDataLen) {
        this.iDataLen = iDataLen;
    }

    public byte[] getPcPicData() {
        return pcPicData;
    }

    public void setPcPicData(byte[] pcPicData) {
        this.pcPicData = pcPicData;
    }

    public long getUllPts() {
        return ullPts;
    }

    public void setUllPts(long ullPts) {
        this.ullPts = ullPts;
    }

    public int getiAlramType() {
        return iAlramType;
    }

    public void setiAlramType(int iAlramType) {
        this.iAlramType = iAlramType;
    }

    public int getiSimilatity() {
        return iSimilatity;
    }

    public void setiSimilatity(int iSimilatity) {
        this.iSimilatity = iSimilatity;
    }

    public int getiLibKey() {
        return iLibKey;
    }

    public void setiLibKey(int iLibKey) {
        this.iLibKey = iLibKey;
    }

    public int getiFaceKey() {
        return iFaceKey;
    }

    public void setiFaceKey(int iFaceKey) {
        this.iFaceKey = iFaceKey;
    }

    public int getiNegPicLen() {
        return iNegPicLen;
    }

    public void setiNegPicLen(int iNegPicLen) {
        this.iNegPicLen = iNegPicLen;
    }

    public byte[] getPcNegPicData() {
        return pcNegPicData;
    }

    public void setPcNegPicData(byte[] pcNegPicData) {
        this.pcNegPicData = pcNegPicData;
    }

    public int getiNegPicType() {
        return iNegPicType;
    }

    public void setiNegPicType(int iNegPicType) {
        this.iNegPicType = iNegPicType;
    }

    public int getiSex() {
        return iSex;
    }

    public void setiSex(int iSex) {
        this.iSex = iSex;
    }

    public int getiNation() {
        return iNation;
    }

    public void setiNation(int iNation) {
        this.iNation = iNation;
    }

    public int getiPlace() {
        return iPlace;
    }

    public void setiPlace(int iPlace) {
        this.iPlace = iPlace;
    }

    public int getiCertType() {
        return iCertType;
    }

    public void setiCertType(int iCertType) {
        this.iCertType = iCertType;
    }

    public byte[] getcCertNum() {
        return cCertNum;
    }

    public void setcCertNum(byte[] cCertNum) {
        this.cCertNum = cCertNum;
    }

    public byte[] getcBirthTime() {
        return cBirthTime;
    }

    public void setcBirthTime(byte[] cBirthTime) {
        this.cBirthTime = cBirthTime;
    }

    public byte[] getcName() {
        return cName;
    }

    public void setcName(byte[] cName) {
        this.cName = cName;
    }

    public byte[] getcLibName() {
        return cLibName;
    }

    public void setcLibName(byte[] cLibName) {
        this.cLibName = cLibName;
    }

    /**
     * Every array is expanded element by element. A 30,000-byte picture adds 30,000 numbers to the
     * string, and the four 64-byte fields add 256 more, so the output grows large for real images.
     */
    @Override
    public String toString() {
        return "FacePicData{" +
                "iFaceId=" + iFaceId +
                ", iDrop=" + iDrop +
                ", iFaceLevel=" + iFaceLevel +
                ", tFaceRectTop=" + tFaceRectTop +
                ", tFaceRectLeft=" + tFaceRectLeft +
                ", tFaceRectBottom=" + tFaceRectBottom +
                ", tFaceRectRight=" + tFaceRectRight +
                ", iWidth=" + iWidth +
                ", iHeight=" + iHeight +
                ", iFaceAttrCount=" + iFaceAttrCount +
                ", iFaceAttrStructSize=" + iFaceAttrStructSize +
                ", iDataLen=" + iDataLen +
                ", pcPicData=" + Arrays.toString(pcPicData) +
                ", ullPts=" + ullPts +
                ", iAlramType=" + iAlramType +
                ", iSimilatity=" + iSimilatity +
                ", iLibKey=" + iLibKey +
                ", iFaceKey=" + iFaceKey +
                ", iNegPicLen=" + iNegPicLen +
                ", pcNegPicData=" + Arrays.toString(pcNegPicData) +
                ", iNegPicType=" + iNegPicType +
                ", iSex=" + iSex +
                ", iNation=" + iNation +
                ", iPlace=" + iPlace +
                ", iCertType=" + iCertType +
                ", cCertNum=" + Arrays.toString(cCertNum) +
                ", cBirthTime=" + Arrays.toString(cBirthTime) +
                ", cName=" + Arrays.toString(cName) +
                ", cLibName=" + Arrays.toString(cLibName) +
                '}';
    }
}
