/*
 * Declares an empty model type with no fields or methods.
 */
package com.mobile.hydrology_site.business.siteinfo.model;

public class HSRefreshRainStateBean {

}
