/*
 * Holds one face-capture record: integer codes and scores, a face rectangle, two picture buffers
 * each with its own length field, and four fixed-size byte buffers for text values. Fields are
 * public and the accessors only read or replace them, so a getter hands out the live array and a
 * setter keeps the caller's array itself. Nothing checks ranges or keeps lengths and buffers
 * consistent. toString dumps every byte of every array.
 */
package com.mobile.common.po;

import java.util.Arrays;

public class FacePicData {

	public int iFaceId; /* 该脸ID */
	
	public int iDrop; /* 是否被滤掉 */

	public int iFaceLevel; /* 人脸分值 */

	/**
	 * The four edges are stored independently, and nothing checks that top is at most bottom or
	 * left is at most right.
	 */
	public int tFaceRectTop; /* 人脸框的上边 */

	public int tFaceRectLeft; /* 人脸框的左边 */

	public int tFaceRectBottom; /* 人脸框的下边 */

	public int tFaceRectRight; /* 人脸框的右边 */

	public int iWidth; /* 原始抓拍图片宽度 */

	public int iHeight; /* 原始抓拍图片高度 */

	public int iFaceAttrCount; /* 实际抓取结构人数。 */

	public int iFaceAttrStructSize; /* 实际每个人脸属性结构体大小。 */

	/**
	 * This length is kept apart from pcPicData and never compared with pcPicData.length. Setting
	 * one does not update the other.
	 */
	public int iDataLen; /* pcPicData数据长度 */

	/**
	 * The buffer is null until set, and toString then prints null for it.
	 */
	public byte[] pcPicData; /* 人脸抓拍或大图或黑名单大图数据 */

	public long ullPts; /* 时间戳，±Jan. 1, 1970, midnight GMT */

	public int iAlramType; /* 报警类型 */

	public int iSimilatity; /* 对比相似度 */

	public int iLibKey; /* 人脸库key */

	public int iFaceKey; /* 人脸库人脸key */

	/**
	 * Like iDataLen, this length is independent of pcNegPicData.length and is not updated when the
	 * array changes.
	 */
	public int iNegPicLen; /* 小图数据长度 */

	public byte[] pcNegPicData; /* 小图数据 */

	public int iNegPicType; /* 小图图片类型 10-BMP 11-JPG 12-PNG 1-QCIF 2-CIF 3-D1 4-720p
								 * 5-1080p */

	public int iSex; /* 性别0-男 1-女 */

	public int iNation; /* 民族 0-其他 1-汉族 2-都吾尔族 */

	public int iPlace; /* 地址 0-ALL 1-ZSQ 2-YGL 3-SFL 4-CDPS */

	public int iCertType; /* 证件类型 0-ALL, 1-居民身份证 2-军官证 3-护照 */

	/**
	 * Each of the four text buffers starts as 64 zero bytes. A setter can replace it with an array
	 * of any length, or with null, so the size of 64 holds only for a fresh object. No charset is
	 * attached, so turning the bytes into text is left to the caller.
	 */
	public byte[] cCertNum = new byte[64]; /* 身份证号 */

	public byte[] cBirthTime = new byte[64]; /* 出生日期 */

	public byte[] cName = new byte[64]; /* 姓名 */

	public byte[] cLibName = new byte[64]; /* 人脸库名 */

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

	/**
	 * Returns the internal array, not a copy, so writes into the result change this record.
	 */
	public byte[] getPcPicData() {
		return pcPicData;
	}

	/**
	 * Keeps the given array reference without copying it, so later edits by the caller show
	 * through this object.
	 */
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

	/**
	 * The replacement array is not resized to 64, so code that assumes a 64-byte buffer must size
	 * it before calling.
	 */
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
	 * Arrays.toString prints each byte as a signed decimal number. A picture of n bytes therefore
	 * yields n numbers, and an unset name buffer appears as 64 zeros. Null arrays print as null.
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
