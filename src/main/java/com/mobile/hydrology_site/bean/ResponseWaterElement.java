/*
 * Binds BaseResponse to a List of WaterElement, adding no members of its own.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

public class ResponseWaterElement extends BaseResponse<List<WaterElement>> {

}
