package com.mobile.tddatasdk.bean;

/**
 * Bean of the data SDK.
 */
public class SmartIpcInfo implements java.io.Serializable {
}
