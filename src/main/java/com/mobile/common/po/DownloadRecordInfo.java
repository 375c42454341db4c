package com.mobile.common.po;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class DownloadRecordInfo implements java.io.Serializable {
}
