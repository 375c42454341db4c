/*
 * Empty implementation of the home contract's model interface.
 */
package com.mobile.hydrology_home.business.home.model;

import com.mobile.hydrology_home.business.home.contract.HHHomeContract;

public class HHHomeModel implements HHHomeContract.HHHomeModel {
}
