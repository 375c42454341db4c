/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package com.mobile.hydrology_site.bean;

public class RequestPushAlarmList {
}
