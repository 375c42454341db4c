package com.mobile.tddatasdk.bean;

/**
 * Bean of the data SDK.
 */
public class DirectoryServerCfg implements java.io.Serializable {
}
