package com.mobile.tddatasdk.bean;

/**
 * Bean of the data SDK.
 */
public class RemoteConfigInfo implements java.io.Serializable {
}
