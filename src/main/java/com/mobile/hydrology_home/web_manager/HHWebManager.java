/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package com.mobile.hydrology_home.web_manager;

public interface HHWebManager {

}
