/*
 * Names BaseResponse specialised to a list of WaterEvaporation records.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

public class WaterEvaporationResponse extends BaseResponse<List<WaterEvaporation>> {
}
