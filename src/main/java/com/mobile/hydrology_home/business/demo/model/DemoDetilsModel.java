/*
 * Empty model class for the demo screen, with no fields or methods.
 */
package com.mobile.hydrology_home.business.demo.model;

public class DemoDetilsModel {
}
