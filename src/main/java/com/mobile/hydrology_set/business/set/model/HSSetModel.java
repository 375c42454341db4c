/*
 * Empty class with no fields or methods.
 */
package com.mobile.hydrology_set.business.set.model;

public class HSSetModel {
}
