/*
 * Empty request body that getAlarmType sends when fetching alarm types.
 */
package com.dranonix.hydrology_video.business.videoplay.model;

public class RequestPushAlarmList {
}
