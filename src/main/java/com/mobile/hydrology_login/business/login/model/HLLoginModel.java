/*
 * An empty login model that implements the login model contract with no behaviour.
 */
package com.mobile.hydrology_login.business.login.model;

import com.mobile.hydrology_login.business.login.contract.HLLoginContract;

public class HLLoginModel implements HLLoginContract.LoginModel {
}
