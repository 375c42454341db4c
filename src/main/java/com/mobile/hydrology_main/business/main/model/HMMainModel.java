/*
 * Memberless model for the main screen, implementing the home module's model contract.
 */
package com.mobile.hydrology_main.business.main.model;

import com.mobile.hydrology_home.business.home.contract.HHHomeContract;

public class HMMainModel implements HHHomeContract.HHHomeModel {
}
