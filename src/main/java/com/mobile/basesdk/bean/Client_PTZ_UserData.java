package com.mobile.basesdk.bean;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class Client_PTZ_UserData implements java.io.Serializable {
}
